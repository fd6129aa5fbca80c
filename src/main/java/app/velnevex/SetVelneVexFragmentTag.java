package app.velnevex;

/**
 * Holds the same string as SetVelneVexFragmentRoute, so change both together.
 */
public abstract class SetVelneVexFragmentTag
{
  // Class name of the set-tax-alarm view model
  public static String routeName = "com.evdavel.dalratia.ui.velnevex.set.VelneVexSetViewModel";
}
