/*
 * Holds a string tag constant. The field is public and static but not final, so any code can
 * reassign it.
 */
package app.profile;

public abstract class ProfileFragmentTag {
    public static String TAG = "app.profile.HomeViewModel";
}
