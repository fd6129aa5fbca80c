/*
 * Abstract binding base for the Rovinieta form layout. It exposes the form's views as public final
 * fields, set once in the constructor: a submit button, six picker views, five text inputs, an
 * amount EditText, two cards and nine labels. The same goes for three guidelines and the
 * MotionLayout and NestedScrollView containers. It also holds a protected RovinietaViewModel field
 * for subclasses. Callers reach each view directly through these fields instead of looking it up
 * by id.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.common.views.DalratiaInputPickerView;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;
import com.evdavel.dalratia.ui.dashboard.payments.rovinieta.RovinietaViewModel;

public abstract class RovinietaFormBinding extends ViewDataBinding {

    public final MaterialButton submitButton;

    public final DalratiaInputPickerView firstPicker;

    public final DalratiaInputPickerView secondPicker;

    public final DalratiaInputPickerView thirdPicker;

    public final DalratiaInputPickerView fourthPicker;

    public final DalratiaInputPickerView fifthPicker;

    public final DalratiaInputPickerView sixthPicker;

    public final CardView firstCard;

    public final CardView secondCard;

    /**
     * The only plain EditText among the inputs; the others are DalratiaInputTextView or
     * DalratiaInputPickerView widgets.
     */
    public final EditText amountEdit;

    public final Guideline topGuideline;

    public final Guideline middleGuideline;

    public final Guideline bottomGuideline;

    public final DalratiaInputTextView firstInput;

    public final DalratiaInputTextView secondInput;

    public final DalratiaInputTextView thirdInput;

    public final DalratiaInputTextView fourthInput;

    public final DalratiaInputTextView fifthInput;

    /**
     * Both containers are plain references to views in the layout; the binding root is whatever
     * view is passed as root to ViewDataBinding, not these fields.
     */
    public final MotionLayout motionRoot;

    public final NestedScrollView scrollRoot;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    public final TextView fifthLabel;

    public final TextView sixthLabel;

    public final TextView seventhLabel;

    public final TextView eighthLabel;

    public final TextView ninthLabel;

    /**
     * Protected and not final, unlike the views, so it can be assigned after construction; it
     * stays null until then.
     */
    protected  RovinietaViewModel viewModel;

    protected RovinietaFormBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton submitButton, DalratiaInputPickerView firstPicker,
            DalratiaInputPickerView secondPicker, DalratiaInputPickerView thirdPicker,
            DalratiaInputPickerView fourthPicker, DalratiaInputPickerView fifthPicker,
            DalratiaInputPickerView sixthPicker, CardView firstCard, CardView secondCard,
            EditText amountEdit, Guideline topGuideline, Guideline middleGuideline,
            Guideline bottomGuideline, DalratiaInputTextView firstInput,
            DalratiaInputTextView secondInput, DalratiaInputTextView thirdInput,
            DalratiaInputTextView fourthInput, DalratiaInputTextView fifthInput,
            MotionLayout motionRoot, NestedScrollView scrollRoot, TextView firstLabel,
            TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel,
            TextView sixthLabel, TextView seventhLabel, TextView eighthLabel, TextView ninthLabel) {
        // bindingComponent, root and localFieldCount go straight to ViewDataBinding; the 29 views
        // follow and are stored field by field, so a subclass must pass its array slots in exactly
        // this parameter order.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
        this.fourthPicker = fourthPicker;
        this.fifthPicker = fifthPicker;
        this.sixthPicker = sixthPicker;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.amountEdit = amountEdit;
        this.topGuideline = topGuideline;
        this.middleGuideline = middleGuideline;
        this.bottomGuideline = bottomGuideline;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.motionRoot = motionRoot;
        this.scrollRoot = scrollRoot;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
    }

}
