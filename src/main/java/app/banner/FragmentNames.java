/*
 * Holds one public, mutable static string naming a view model class.
 */
package app.banner;

public abstract class FragmentNames {
    public static String name = "app.banner.BannerViewModel";
}
