/*
 * Exposes two private integer resource identifiers, one for an icon and one for a title, through
 * static getters.
 */
package app.browse;

public abstract class BrowseResIds {
    private static final int iconResId = 2131230996;
    private static final int titleResId = 2131952301;

    public static final int getIconResId() {
        return iconResId;
    }

    public static final int getTitleResId() {
        return titleResId;
    }
}
