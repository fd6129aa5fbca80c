/*
 * Holds a dialog layout's two Material buttons, divider, title and message views as public final
 * fields, stored once by the constructor after ViewDataBinding's own setup, plus a protected view
 * model field that this class never assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton confirmButton;
    public final com.google.android.material.button.MaterialButton cancelButton;
    public final View divider;
    public final TextView titleView;
    public final TextView messageView;
    protected app.injection.NotificationPermissionViewModel viewModel;

    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton confirmButton
        , com.google.android.material.button.MaterialButton cancelButton
        , View divider
        , TextView titleView
        , TextView messageView
    ) {
        // The base constructor runs first with the binding component, the root and the count of
        // observed local fields; each view is then stored in its final field in argument order.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.titleView = titleView;
        this.messageView = messageView;
    }

}
