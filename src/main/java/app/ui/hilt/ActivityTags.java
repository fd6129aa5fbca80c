/*
 * Holds a public, non-final static tag string, so any code can reassign it.
 */
package app.ui.hilt;

public abstract class ActivityTags {
    public static String TAG = "app.ui.hilt.AppServices";
}
