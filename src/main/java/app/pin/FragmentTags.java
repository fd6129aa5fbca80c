/*
 * Holds a public, non-final tag string that any code may reassign.
 */
package app.pin;

public abstract class FragmentTags {
    public static String TAG = "app.pin.PinEntryViewModel";
}
