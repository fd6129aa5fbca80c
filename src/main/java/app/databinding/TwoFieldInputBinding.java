/*
 * Abstract binding base for a two-field form with a submit button, a loading view, and header and
 * footer texts. The constructor stores each view in a public final field, and mViewModel holds the
 * LoginViewModel variable for a subclass to set and read.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.login2.LoginViewModel;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;

public abstract class TwoFieldInputBinding extends ViewDataBinding {
    /**
     * Protected so the concrete binding can assign and read it. It is null until assigned.
     */
    protected LoginViewModel mViewModel;
    public final Barrier barrier;
    public final MaterialButton submitButton;
    public final DalratiaInputTextView emailInput;
    public final DalratiaInputTextView passwordInput;
    public final View loadingView;
    public final TextView headerText;
    public final TextView footerText;

    protected TwoFieldInputBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier,
            MaterialButton submitButton, DalratiaInputTextView emailInput, DalratiaInputTextView passwordInput,
            View loadingView, TextView headerText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.loadingView = loadingView;
        this.headerText = headerText;
        this.footerText = footerText;
    }
}
