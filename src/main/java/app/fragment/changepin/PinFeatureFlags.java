/*
 * Marks the PIN feature as on; isEnabled always returns true.
 */
package app.fragment.changepin;

public abstract class PinFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
