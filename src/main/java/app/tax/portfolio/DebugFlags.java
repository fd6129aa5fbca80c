/*
 * Flag holder whose isEnabled check returns true on every call.
 */
package app.tax.portfolio;

public abstract class DebugFlags {
    public static boolean isEnabled() {
        return true;
    }
}
