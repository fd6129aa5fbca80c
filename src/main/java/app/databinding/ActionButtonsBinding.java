/*
 * Declares the view references for an action-buttons layout: two material buttons, two guidelines,
 * an icon, and title and subtitle texts. It also holds a nullable presenter slot that subclasses
 * fill and read. The constructor passes the binding component, root and field count to
 * ViewDataBinding and stores the views it is given. It does no lookup or binding itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import actions.ActionButtonsPresenter;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton cancelButton;
        @NonNull
    public final com.google.android.material.button.MaterialButton confirmButton;
        @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuide;
        @NonNull
    public final android.widget.ImageView icon;
        @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuide;
        @NonNull
    public final android.widget.TextView subtitleText;
        @NonNull
    public final android.widget.TextView titleText;
        // variables
    @Nullable
    protected ActionButtonsPresenter mPresenter;

    /**
     * Views arrive in the order confirm, cancel, start guide, end guide, icon, title, subtitle,
     * which differs from the field order above. A subclass must cast its bindings array entries in
     * this parameter order, because same-typed neighbours such as the two buttons or two guides
     * would swap without any error.
     */
    protected ActionButtonsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.google.android.material.button.MaterialButton confirmButton, com.google.android.material.button.MaterialButton cancelButton, androidx.constraintlayout.widget.Guideline startGuide, androidx.constraintlayout.widget.Guideline endGuide, android.widget.ImageView icon, android.widget.TextView titleText, android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.endGuide = endGuide;
        this.icon = icon;
        this.startGuide = startGuide;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
