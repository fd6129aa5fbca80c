/*
 * Supplies a navigation action from the profile screen that carries a fixed action id and no
 * arguments.
 */
package app.profile;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class ProfileFragmentDirections {
    public static NavDirections profileAction() {
        return new ActionOnlyNavDirections(2131361956);
    }
}
