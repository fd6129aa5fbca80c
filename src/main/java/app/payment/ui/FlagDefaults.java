/*
 * Provides a flag check that returns true on every call.
 */
package app.payment.ui;

public abstract class FlagDefaults  {

    public static boolean isEnabled()
    {
        return true;
    }

}
