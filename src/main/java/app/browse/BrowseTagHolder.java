/*
 * Holds another public, non-final tag with the same browse view model name.
 */
package app.browse;

public abstract class BrowseTagHolder {
    public static String tag = "app.browse.BrowseViewModel";
}
