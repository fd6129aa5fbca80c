/*
 * Holds a public, non-final string tag naming the browse view model.
 */
package app.browse;

public abstract class BrowseLogTag {
    public static String tag = "app.browse.BrowseViewModel";
}
