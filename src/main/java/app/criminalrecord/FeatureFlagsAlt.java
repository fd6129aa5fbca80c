/*
 * Reports availability: isAvailable returns true on every call, regardless of state.
 */
package app.criminalrecord;

public abstract class FeatureFlagsAlt {
    public static boolean isAvailable() {
        return true;
    }
}
