/*
 * Abstract data-binding base that holds final references to twenty-eight views: six
 * DalratiaInputPickerViews, two CardViews, two MaterialRadioButtons with their RadioGroup, a
 * Spinner, an EditText, a MotionLayout, a NestedScrollView, a MaterialButton, a Barrier, two
 * Guidelines, a plain View and eight TextViews. A subclass resolves the views and passes them up
 * through the single constructor, which assigns each field exactly once. The view fields are final
 * and cannot be replaced afterwards. The protected licencePlateViewModel field is the only mutable
 * state, and nothing in this class reads or writes it.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evdavel.dalratia.common.views.DalratiaInputPickerView;
import com.evdavel.dalratia.ui.dashboard.payments.licence_plate.LicensePlatePaymentViewModel;

public abstract class LicencePlateFormBinding extends ViewDataBinding {
    public final CardView firstCard;
    public final RadioGroup radioGroup;
    public final EditText plateInput;
    public final TextView labelView;
    public final NestedScrollView scrollContainer;
    public final TextView subtitleText;
    public final TextView titleText;
    public final MaterialRadioButton firstRadio;
    public final MaterialRadioButton secondRadio;
    public final DalratiaInputPickerView firstPicker;
    public final View dividerView;
    public final DalratiaInputPickerView secondPicker;
    public final CardView secondCard;
    public final MaterialButton submitButton;
    /**
     * Unlike the view fields, this one is protected and not final; no code here sets it, so it
     * stays null until a subclass stores a view model.
     */
    protected LicensePlatePaymentViewModel licencePlateViewModel;
    public final DalratiaInputPickerView fourthPicker;
    public final Spinner categorySpinner;
    public final DalratiaInputPickerView sixthPicker;
    public final Barrier buttonBarrier;
    public final MotionLayout motionLayout;
    public final TextView plateTypeLabel;
    public final TextView errorText;
    public final TextView extraPlatesLabel;
    public final Guideline topGuideline;
    public final DalratiaInputPickerView fifthPicker;
    public final TextView vehicleTypeLabel;
    public final TextView paymentSummaryText;
    public final Guideline bottomGuideline;
    public final DalratiaInputPickerView thirdPicker;

    /**
     * Six DalratiaInputPickerView parameters in a row, plus two CardViews, two Guidelines, two
     * radio buttons and many TextViews, are matched only by position. Swapped arguments still
     * compile but attach the wrong view.
     */
    protected LicencePlateFormBinding(Object p2, View root, int p3, Barrier buttonBarrier2,
                                      MaterialButton submitButton2, DalratiaInputPickerView firstPicker,
                                      DalratiaInputPickerView secondPicker, DalratiaInputPickerView thirdPicker,
                                      DalratiaInputPickerView fourthPicker, DalratiaInputPickerView fifthPicker,
                                      DalratiaInputPickerView sixthPicker, CardView firstCard,
                                      EditText plateInput, Guideline topGuideline2, Guideline bottomGuideline2,
                                      View dividerView2, MotionLayout motionLayout2, CardView secondCard,
                                      MaterialRadioButton firstRadio, MaterialRadioButton secondRadio,
                                      RadioGroup radioGroup, TextView labelView, Spinner categorySpinner,
                                      NestedScrollView scrollContainer, TextView titleText, TextView subtitleText,
                                      TextView plateTypeLabel, TextView extraPlatesLabel,
                                      TextView vehicleTypeLabel, TextView paymentSummaryText,
                                      TextView errorText) {
        // Hands the binding component, the root view and the count of observed local fields to
        // ViewDataBinding before any view field is assigned.
        super(p2, root, p3);

        // The assignment order below follows neither the parameter order nor the field order
        // (secondCard, for instance, is assigned right after firstCard). When adding a view, check
        // it against the signature, not this block. Parameters without the 2 suffix shadow their
        // fields, so the this. prefix is what writes the field; without it the final field stays
        // unassigned and the class no longer compiles.
        this.buttonBarrier = buttonBarrier2;
        this.submitButton = submitButton2;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
        this.fourthPicker = fourthPicker;
        this.fifthPicker = fifthPicker;
        this.sixthPicker = sixthPicker;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.plateInput = plateInput;
        this.topGuideline = topGuideline2;
        this.bottomGuideline = bottomGuideline2;
        this.dividerView = dividerView2;
        this.motionLayout = motionLayout2;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
        this.labelView = labelView;
        this.categorySpinner = categorySpinner;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.plateTypeLabel = plateTypeLabel;
        this.extraPlatesLabel = extraPlatesLabel;
        this.vehicleTypeLabel = vehicleTypeLabel;
        this.subtitleText = subtitleText;
        this.paymentSummaryText = paymentSummaryText;
        this.errorText = errorText;
    }
}
