package I3;

/**
 * Holds the same string as MoreFragmentRoute, so change both together.
 */
public abstract class MoreFragmentTag
{
  // Class name of the More screen's view model
  public static String routeName = "I3.MoreViewModel";
}
