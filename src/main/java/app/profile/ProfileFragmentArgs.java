/*
 * Navigation arguments for the profile screen, holding one boolean that says whether to show a
 * back button. fromBundle reads the value, and the getter, equals, hashCode and toString all work
 * from the stored entry.
 */
package app.profile;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ProfileFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. The only constructor is private and fromBundle always fills the one
     * key, so the getter never unboxes null.
     */
    private final HashMap arguments = new HashMap();

    private ProfileFragmentArgs() {
    }

    public static ProfileFragmentArgs fromBundle(Bundle bundle) {
        ProfileFragmentArgs result = new ProfileFragmentArgs();
        // Sets the class loader before reading, so any parcelable values unpack with this app's
        // classes.
        bundle.setClassLoader(ProfileFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("shouldShowBackButton")) {
            boolean shouldShowBackButton = bundle.getBoolean("shouldShowBackButton");
            result.arguments.put("shouldShowBackButton", Boolean.valueOf(shouldShowBackButton));
        } else {
            // A missing key defaults to false, so a bundle without it gives no back button.
            result.arguments.put("shouldShowBackButton", Boolean.FALSE);
        }
        return result;
    }

    public boolean getShouldShowBackButton() {
        return ((Boolean) this.arguments.get("shouldShowBackButton")).booleanValue();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ProfileFragmentArgs that = (ProfileFragmentArgs) object;
        // Instances built by fromBundle always hold the key, so this check passes and the result
        // comes from comparing the boolean values.
        if (this.arguments.containsKey("shouldShowBackButton") != that.arguments.containsKey("shouldShowBackButton")) {
            return false;
        }
        return getShouldShowBackButton() == that.getShouldShowBackButton();
    }

    @Override
    public int hashCode() {
        // Gives 31 for false and 32 for true.
        return (31 * 1) + (getShouldShowBackButton() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ProfileFragmentArgs{shouldShowBackButton=" + getShouldShowBackButton() + "}";
    }
}
