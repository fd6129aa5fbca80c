package app.velnevex;

/**
 * Holds the same string as SetVelneVexFragmentTag, so change both together.
 */
public abstract class SetVelneVexFragmentRoute
{
  // Class name of the set-tax-alarm view model
  public static String routeName = "com.evdavel.dalratia.ui.velnevex.set.VelneVexSetViewModel";
}
