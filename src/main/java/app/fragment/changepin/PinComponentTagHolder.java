/*
 * Carries the same login view model class name in a separate static field.
 */
package app.fragment.changepin;

public abstract class PinComponentTagHolder {

    public static String tag = "app.fragment.changepin.LoginViewModel";
}
