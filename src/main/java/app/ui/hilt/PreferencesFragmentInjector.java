/*
 * The generated component must implement this for the cast in HiltFragment.injectOnce to succeed.
 */
package app.ui.hilt;

import com.evdavel.dalratia.ui.dashboard.profile.preferences.PreferencesFragment;

public interface PreferencesFragmentInjector {
    void injectPreferencesFragment(PreferencesFragment preferencesFragment);
}
