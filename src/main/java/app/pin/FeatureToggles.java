/*
 * Feature switch whose isEnabled returns true unconditionally, with no configuration read.
 */
package app.pin;

public abstract class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
