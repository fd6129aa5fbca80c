/*
 * Exposes a static isEnabled check that always returns true.
 */
package app.ui.personaldata;

public abstract class FeatureTogglesAlt {

    public static boolean isEnabled() {
        return true;
    }
}
