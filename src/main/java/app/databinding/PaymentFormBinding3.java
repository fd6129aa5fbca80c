/*
 * Abstract data-binding base for the tax payment form. The constructor stores each view handed
 * over by a concrete subclass in a public final field. These include five input pickers, two
 * cards, two radio buttons with their group, a spinner, a text input, a motion layout, a template
 * view and eight text views. The class also holds the TaxPaymentViewModel variable in mState,
 * which getState returns.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.payment.ui.TaxPaymentViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evdavel.dalratia.common.views.DalratiaInputPickerView;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;
import com.evdavel.dalratia.common.views.PaymentTemplateView;

public abstract class PaymentFormBinding3 extends ViewDataBinding {
    /**
     * Protected so the concrete binding can assign it when the variable is set. It stays null
     * until then.
     */
    protected TaxPaymentViewModel mState;
    public final Barrier barrier;
    public final MaterialButton payButton;
    public final DalratiaInputPickerView firstPicker;
    public final DalratiaInputPickerView secondPicker;
    public final DalratiaInputPickerView thirdPicker;
    public final DalratiaInputPickerView fourthPicker;
    public final CardView firstCard;
    public final AppCompatEditText editText;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final DalratiaInputTextView inputText;
    public final View dividerView;
    public final MotionLayout motionLayout;
    public final DalratiaInputPickerView fifthPicker;
    public final PaymentTemplateView paymentTemplateView;
    public final CardView secondCard;
    public final MaterialRadioButton firstRadioButton;
    public final MaterialRadioButton secondRadioButton;
    public final RadioGroup radioGroup;
    public final TextView firstText;
    public final Spinner spinner;
    public final NestedScrollView scrollView;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;

    /**
     * Arguments are positional and several share a type: five pickers, two cards, two radio
     * buttons and eight text views. A subclass that passes two same-typed views in swapped order
     * still compiles but binds the wrong fields.
     */
    protected PaymentFormBinding3(Object bindingComponent, View root, int localFieldCount, Barrier barrier,
            MaterialButton payButton, DalratiaInputPickerView firstPicker, DalratiaInputPickerView secondPicker,
            DalratiaInputPickerView thirdPicker, DalratiaInputPickerView fourthPicker, CardView firstCard,
            AppCompatEditText editText, Guideline guidelineStart, Guideline guidelineEnd,
            DalratiaInputTextView inputText, View dividerView, MotionLayout motionLayout,
            DalratiaInputPickerView fifthPicker, PaymentTemplateView paymentTemplateView, CardView secondCard,
            MaterialRadioButton firstRadioButton, MaterialRadioButton secondRadioButton, RadioGroup radioGroup,
            TextView firstText, Spinner spinner, NestedScrollView scrollView, TextView secondText,
            TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText,
            TextView seventhText, TextView eighthText) {
        // localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.payButton = payButton;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
        this.fourthPicker = fourthPicker;
        this.firstCard = firstCard;
        this.editText = editText;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.inputText = inputText;
        this.dividerView = dividerView;
        this.motionLayout = motionLayout;
        this.fifthPicker = fifthPicker;
        this.paymentTemplateView = paymentTemplateView;
        this.secondCard = secondCard;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.radioGroup = radioGroup;
        this.firstText = firstText;
        this.spinner = spinner;
        this.scrollView = scrollView;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
    }

    /**
     * Returns the last assigned view model, or null if none has been set.
     */
    public TaxPaymentViewModel getState() {
        return mState;
    }
}
