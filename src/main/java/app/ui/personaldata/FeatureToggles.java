/*
 * Exposes a static isEnabled check that always returns true.
 */
package app.ui.personaldata;

public abstract class FeatureToggles {

    public static boolean isEnabled() {
        return true;
    }
}
