/*
 * Reports the More feature as available, since isAvailable always returns true.
 */
package I3;

public abstract class MoreFeatureFlags
{
  public static boolean isAvailable()
  {
    return true;
  }
}
