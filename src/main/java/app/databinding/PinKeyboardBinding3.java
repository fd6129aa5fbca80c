/*
 * Abstract binding for a PIN entry layout. It holds the PIN keyboard view, a status text view, and
 * the LoginViewModel that PinKeyboardBindingImpl2 assigns in setPinViewModel and reads in
 * executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.fragment.changepin.LoginViewModel;

import com.evdavel.dalratia.common.views.DalratiaPinKeyboard;

public abstract class PinKeyboardBinding3 extends ViewDataBinding {
    protected LoginViewModel mPinViewModel;
    public final DalratiaPinKeyboard pinKeyboard;
    public final TextView pinStatusText;

    protected PinKeyboardBinding3(Object bindingComponent, View root, int localFieldCount,
            DalratiaPinKeyboard pinKeyboard, TextView pinStatusText) {
        super(bindingComponent, root, localFieldCount);
        this.pinKeyboard = pinKeyboard;
        this.pinStatusText = pinStatusText;
    }
}
