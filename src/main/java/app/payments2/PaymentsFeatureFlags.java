/*
 * Holds one payments flag, fixed in code: the back button is always enabled.
 */
package app.payments2;

public abstract class PaymentsFeatureFlags {
    public static boolean isBackButtonEnabled() {
        return true;
    }
}
