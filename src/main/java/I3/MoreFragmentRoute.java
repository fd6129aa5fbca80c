package I3;

/**
 * Holds the same string as MoreFragmentTag, so change both together.
 */
public abstract class MoreFragmentRoute
{
  // Class name of the More screen's view model
  public static String routeName = "I3.MoreViewModel";
}
