/*
 * Declares the injection call ConfirmPinBaseFragment makes on its component.
 */
package app.pin;

import com.evdavel.dalratia.ui.dashboard.changepincode.confirmcurrentpin.ConfirmCurrentPinFragment;

public interface ConfirmPinInjector {
    void inject(ConfirmCurrentPinFragment fragment);
}
