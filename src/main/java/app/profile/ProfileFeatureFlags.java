/*
 * Feature switch whose isEnabled always returns true, whatever the calling context.
 */
package app.profile;

public abstract class ProfileFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
