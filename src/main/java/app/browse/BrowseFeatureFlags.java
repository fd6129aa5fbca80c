/*
 * Reports whether browse is enabled; isEnabled returns true unconditionally.
 */
package app.browse;

public abstract class BrowseFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
