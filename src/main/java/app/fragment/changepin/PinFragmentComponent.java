/*
 * Injection entry point that HiltFragment casts its generated component to.
 */
package app.fragment.changepin;

import com.evdavel.dalratia.ui.dashboard.changepincode.setnewpin.SetNewPinFragment;

public interface PinFragmentComponent {
    void inject(SetNewPinFragment setNewPinFragment);
}
