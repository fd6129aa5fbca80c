/*
 * Declares the views and the TaxPaymentViewModel variable of a form layout for data binding. A
 * concrete subclass maps the layout's views and passes them to the protected constructor, which
 * stores each one in a final public field. The subclass also implements setViewModel, which must
 * store the model in the protected field that getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.evdavel.dalratia.common.views.DalratiaInputPickerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import taxpayment.TaxPaymentViewModel;

/**
 * Base binding of fragment_payment_passport_form: the passport tax form with its picker, amount field and beneficiary choice.
 */
public abstract class FormBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton clearButton;

    @NonNull
    public final DalratiaInputPickerView pickerView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final EditText amountInput;

    /**
     * Guidelines are invisible ConstraintLayout helpers that only position other views.
     */
    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final View loadingOverlay;

    /**
     * MotionLayout animates between constraint sets of its children.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final MaterialRadioButton firstRadio;

    @NonNull
    public final MaterialRadioButton secondRadio;

    /**
     * A RadioGroup keeps at most one of its child radio buttons checked at a time.
     */
    @NonNull
    public final RadioGroup beneficiaryGroup;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView errorLabel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView footerText;

    /**
     * Protected so the concrete setViewModel can assign it; it stays null until then.
     */
    protected TaxPaymentViewModel viewModel;

    /**
     * Views arrive in a fixed parameter order. Several share a type, such as the two Guidelines
     * and the seven TextViews, so a subclass that swaps them still compiles but binds the wrong
     * views.
     */
    protected FormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton clearButton
        , DalratiaInputPickerView pickerView
        , CardView cardView
        , LinearLayout containerLayout
        , EditText amountInput
        , Guideline guidelineStart
        , Guideline guidelineEnd
        , View loadingOverlay
        , MotionLayout motionLayout
        , MaterialRadioButton firstRadio
        , MaterialRadioButton secondRadio
        , RadioGroup beneficiaryGroup
        , NestedScrollView scrollContainer
        , TextView errorLabel
        , TextView titleText
        , TextView nextButton
        , TextView subtitleText
        , TextView labelText
        , TextView hintText
        , TextView footerText
    ) {
        // The superclass must be built first. It keeps the root view and prepares tracking for
        // _localFieldCount observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.pickerView = pickerView;
        this.cardView = cardView;
        this.containerLayout = containerLayout;
        this.amountInput = amountInput;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.loadingOverlay = loadingOverlay;
        this.motionLayout = motionLayout;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.beneficiaryGroup = beneficiaryGroup;
        this.scrollContainer = scrollContainer;
        this.errorLabel = errorLabel;
        this.titleText = titleText;
        this.nextButton = nextButton;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    /**
     * Abstract because only the concrete binding knows which dirty flag to raise and which
     * expressions to rebind.
     */
    public abstract void setViewModel(@Nullable TaxPaymentViewModel viewModel);

    /**
     * Returns whatever setViewModel stored, or null before the first call.
     */
    @Nullable
    public TaxPaymentViewModel getViewModel() {
        return viewModel;
    }
}
