/*
 * Reports the feature as available: isAvailable returns true unconditionally.
 */
package app.criminalrecord;

public abstract class FeatureFlags {
    public static boolean isAvailable() {
        return true;
    }
}
