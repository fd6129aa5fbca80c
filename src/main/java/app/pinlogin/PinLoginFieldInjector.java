/*
 * Assigns a preference store straight to a PinLoginFragment's field, supplying that dependency
 * after the fragment already exists.
 */
package app.pinlogin;

import data.prefs.PreferenceStore;

import com.evdavel.dalratia.ui.login.pinlogin.PinLoginFragment;

public abstract class PinLoginFieldInjector {

  //region public methods

  public static void injectFragmentDependency (PinLoginFragment target, PreferenceStore dependency) {
    target.sharedPreferencesManager = dependency;
  }

  //endregion public methods
}
