package app.pinlogin;

import com.evdavel.dalratia.ui.login.pinlogin.PinLoginFragment;

/**
 * PinLoginFragmentInjector
 */
public interface PinLoginFragmentInjector {

  //region public methods

  void injectFragment(PinLoginFragment pinLoginFragment);

  //endregion public methods
}
