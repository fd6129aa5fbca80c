/*
 * Declares the views of a PIN screen (a DalratiaPinKeyboard with title, subtitle and error texts)
 * plus a PinConfirmViewModel field. The constructor only stores the views passed in, and nothing
 * here reads or writes the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.common.views.DalratiaPinKeyboard;

import auth.pin.PinConfirmViewModel;

public abstract class PinScreenBinding extends ViewDataBinding {

    @NonNull
    public final TextView errorView;

    @NonNull
    public final DalratiaPinKeyboard pinKeyboard;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Starts null; no method in this class assigns it.
     */
    protected PinConfirmViewModel pinHandler;
    
    protected PinScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DalratiaPinKeyboard pinKeyboard
        , TextView titleView
        , TextView subtitleView
        , TextView errorView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinKeyboard = pinKeyboard;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.errorView = errorView;
    }
}
