/*
 * Feature check that reports true to every caller, with no conditions.
 */
package app.payments;

public abstract class AlwaysEnabled {
    public static boolean isEnabled() {
        return true;
    }
}
