/*
 * Reports the feature as enabled; isEnabled always returns true.
 */
package app.quavador;

public abstract class QuavaDorFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
