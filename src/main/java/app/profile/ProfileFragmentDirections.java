package app.profile;

import app.nav.ActionOnlyNavDirections;
import app.nav.NavDirections;

public abstract class ProfileFragmentDirections {
    /**
     * Returns directions for an action that carries no arguments.
     */
    public static NavDirections profileAction() {
        return new ActionOnlyNavDirections(2131361956);
    }
}
