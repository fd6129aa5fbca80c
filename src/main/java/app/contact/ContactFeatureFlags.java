/*
 * Reports whether contact is enabled; isEnabled always returns true.
 */
package app.contact;

public abstract class ContactFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
