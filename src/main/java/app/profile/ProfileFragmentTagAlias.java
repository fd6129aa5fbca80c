/*
 * Holds the same tag string as ProfileFragmentTag, in a separate field that can be reassigned on
 * its own.
 */
package app.profile;

public abstract class ProfileFragmentTagAlias {
    public static String TAG = "app.profile.HomeViewModel";
}
