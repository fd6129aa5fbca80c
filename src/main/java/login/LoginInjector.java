package login;

import com.evdavel.dalratia.ui.login.LoginFragment;
import com.evdavel.dalratia.ui.result.ResultFragment;

/**
 * Entry point the fragment component implements for the login and result screens, which have no
 * injecting base of their own; each calls it from onAttach.
 */
public interface LoginInjector {
    void injectLoginFragment(LoginFragment loginFragment);

    void injectResultFragment(ResultFragment resultFragment);
}
