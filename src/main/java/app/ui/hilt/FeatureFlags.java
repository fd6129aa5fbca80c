/*
 * Exposes a flag check that always reports enabled and has no state.
 */
package app.ui.hilt;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
