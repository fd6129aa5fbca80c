/*
 * Declares the PIN keyboard, title and subtitle views of a PIN entry layout and a PinViewModel
 * field that a subclass sets; the constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.common.views.DalratiaPinKeyboard;

import ui.pin.PinViewModel;

public abstract class PinKeyboardBaseBinding extends ViewDataBinding {

    @NonNull
    public final DalratiaPinKeyboard pinKeyboard;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;
    
    /**
     * Left null here; PinKeyboardBinding2 assigns it in setPinViewModel.
     */
    protected PinViewModel pinViewModel;
    
    protected PinKeyboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DalratiaPinKeyboard pinKeyboard
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinKeyboard = pinKeyboard;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
