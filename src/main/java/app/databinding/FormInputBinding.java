/*
 * Abstract binding holder for a form layout with three custom input views, a submit button, a
 * divider, an error text, a hint text and a barrier. Each view is a public final field set once in
 * the protected constructor. The protected viewModel field is not assigned anywhere in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;

import com.evdavel.dalratia.ui.password.changecurrent.ChangeCurrentPasswordViewModel;

public abstract class FormInputBinding extends ViewDataBinding {

    public final Barrier amountLimitBarrier;
    public final MaterialButton submitButton;
    public final DalratiaInputTextView nameInput;
    public final DalratiaInputTextView idInput;
    public final DalratiaInputTextView phoneInput;
    public final View divider;
    public final TextView errorText;
    public final TextView hintText;

    protected ChangeCurrentPasswordViewModel viewModel;

    /**
     * The three input parameters land in nameInput, idInput and phoneInput in that order. They
     * share one type, so swapping arguments at a call site would wire the wrong view to each field
     * without any compile error.
     */
    protected FormInputBinding(final Object bindingComponent,
                                    final View root,
                                    final int localFieldCount,
                                    final Barrier amountLimitBarrier,
                                    final MaterialButton submitButton,
                                    final DalratiaInputTextView nameInputView,
                                    final DalratiaInputTextView idInputView,
                                    final DalratiaInputTextView phoneInputView,
                                    final View divider,
                                    final TextView errorText,
                                    final TextView hintText) {

        super(bindingComponent, root, localFieldCount);
        this.amountLimitBarrier = amountLimitBarrier;
        this.submitButton = submitButton;
        this.nameInput = nameInputView;
        this.idInput = idInputView;
        this.phoneInput = phoneInputView;
        this.divider = divider;
        this.errorText = errorText;
        this.hintText = hintText;
    }

}
