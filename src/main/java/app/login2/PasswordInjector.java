/*
 * Declares the injection entry point that receives a ChangeInitialPasswordFragment.
 */
package app.login2;

import com.evdavel.dalratia.ui.password.changeinitial.ChangeInitialPasswordFragment;

public interface PasswordInjector {
    void inject(ChangeInitialPasswordFragment fragment);
}
