/*
 * Holds a public, non-final static tag string that any code can reassign.
 */
package app.ui.hilt;

public abstract class FragmentTags {
    public static String TAG = "app.ui.hilt.AppServices";
}
