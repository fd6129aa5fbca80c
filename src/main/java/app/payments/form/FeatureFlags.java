/*
 * Exposes one static flag check that returns true unconditionally.
 */
package app.payments.form;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
