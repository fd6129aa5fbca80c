/*
 * Reports whether FAQ is enabled; isEnabled always returns true.
 */
package app.faq;

public abstract class FaqFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
