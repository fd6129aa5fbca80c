/*
 * Injection entry point; BaseProfileFragment reaches it by casting its generated component to this
 * type.
 */
package app.profile;

import com.evdavel.dalratia.ui.dashboard.profile.ProfileFragment;

public interface ProfileFragmentInjector {
    void injectFragment(ProfileFragment profileFragment);
}
