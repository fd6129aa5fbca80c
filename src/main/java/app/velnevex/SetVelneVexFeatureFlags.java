/*
 * Reports the SetVelneVex feature as available, since isAvailable always returns true.
 */
package app.velnevex;

public abstract class SetVelneVexFeatureFlags
{
  public static boolean isAvailable()
  {
    return true;
  }
}
