/*
 * Abstract data-binding base that holds final references to forty-four views. These are five
 * CardViews, three DalratiaInputPickerViews, three DalratiaInputTextViews, two Barriers, two
 * Guidelines, two MaterialRadioButtons with their RadioGroup, nineteen TextViews, an
 * AppCompatEditText, an ImageView, a Spinner, a MotionLayout, a NestedScrollView, a MaterialButton
 * and a plain View. A subclass locates every view and passes them all up through the single
 * constructor, which assigns each field exactly once and then never changes them. The protected
 * formViewModel field is the only mutable state, and nothing in this class touches it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evdavel.dalratia.common.views.DalratiaInputPickerView;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;
import com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormViewModel;

public abstract class PaymentFormBinding5 extends ViewDataBinding {
    public final CardView firstCard;
    public final CardView fourthCard;
    public final CardView thirdCard;
    public final RadioGroup radioGroup;
    public final TextView labelView;
    public final NestedScrollView scrollContainer;
    public final DalratiaInputTextView phoneInput;
    public final DalratiaInputTextView emailInput;
    public final DalratiaInputTextView nameInput;
    public final View dividerView;
    public final TextView titleText;
    public final MaterialRadioButton firstRadio;
    public final MaterialRadioButton secondRadio;
    public final Guideline topGuideline;
    public final DalratiaInputPickerView firstPicker;
    public final Spinner categorySpinner;
    public final DalratiaInputPickerView secondPicker;
    public final Barrier endBarrier;
    /**
     * The only AppCompatEditText among the fields, so it is the one view here whose constructor
     * type cannot be confused with another parameter.
     */
    public final AppCompatEditText amountInput;
    public final CardView secondCard;
    public final MaterialButton submitButton;
    public final ImageView iconImage;
    public final TextView fineTypeLabel;
    public final TextView institutionLabel;
    public final TextView noticeDateLabel;
    public final TextView identifierLabel;
    public final TextView beneficiaryLabel;
    public final TextView fineTypeText;
    public final TextView beneficiaryText;
    public final TextView userTypeText;
    public final TextView hintText;
    public final TextView issueDateText;
    public final TextView errorText;
    /**
     * Protected and not final, unlike the view fields; it stays null until a subclass assigns it,
     * since nothing here reads or writes it.
     */
    protected PaymentFormViewModel formViewModel;
    public final TextView amountDisplay;
    public final TextView userTypeLabel;
    public final TextView dateLabel;
    public final DalratiaInputPickerView thirdPicker;
    public final CardView fifthCard;
    public final Barrier buttonBarrier;
    public final MotionLayout motionLayout;
    public final TextView amountLabel;
    public final Guideline bottomGuideline;
    public final TextView issueDateLabel;
    public final TextView footerText;

    /**
     * The parameter order differs from the field order. Many parameters share a type (CardView,
     * TextView, DalratiaInputPickerView, Guideline, Barrier, MaterialRadioButton), so swapped
     * arguments still compile but attach the wrong view. Callers must follow this exact order.
     */
    protected PaymentFormBinding5(Object p2, View root, int p3,
                                  Barrier buttonBarrier2, MaterialButton submitButton2,
                                  DalratiaInputPickerView firstPicker2, DalratiaInputPickerView secondPicker2,
                                  DalratiaInputPickerView thirdPicker2, CardView firstCard2,
                                  CardView secondCard2, CardView thirdCard2,
                                  CardView fourthCard2, AppCompatEditText amountInput2,
                                  Guideline topGuideline2, Guideline bottomGuideline2,
                                  DalratiaInputTextView nameInput, DalratiaInputTextView phoneInput,
                                  DalratiaInputTextView emailInput, ImageView iconImage2,
                                  View dividerView2, MotionLayout motionLayout2,
                                  CardView fifthCard, Barrier endBarrier,
                                  MaterialRadioButton firstRadio, MaterialRadioButton secondRadio,
                                  RadioGroup radioGroup, TextView labelView,
                                  Spinner categorySpinner, NestedScrollView scrollContainer,
                                  TextView titleText, TextView dateLabel,
                                  TextView fineTypeLabel, TextView institutionLabel,
                                  TextView noticeDateLabel, TextView issueDateLabel,
                                  TextView amountLabel, TextView beneficiaryLabel,
                                  TextView userTypeLabel, TextView identifierLabel,
                                  TextView issueDateText, TextView amountDisplay,
                                  TextView fineTypeText, TextView beneficiaryText,
                                  TextView userTypeText, TextView errorText,
                                  TextView hintText, TextView footerText) {
        // Passes the binding component, root view and observed-field count to ViewDataBinding
        // first; the view fields can only be assigned after this call.
        super(p2, root, p3);
        this.buttonBarrier = buttonBarrier2;
        this.submitButton = submitButton2;
        this.firstPicker = firstPicker2;
        this.secondPicker = secondPicker2;
        this.thirdPicker = thirdPicker2;
        this.firstCard = firstCard2;
        this.secondCard = secondCard2;
        this.thirdCard = thirdCard2;
        this.fourthCard = fourthCard2;
        this.amountInput = amountInput2;
        this.topGuideline = topGuideline2;
        this.bottomGuideline = bottomGuideline2;
        // The three DalratiaInputTextView parameters arrive as name, phone, email, while the
        // fields are declared phone, email, name. Because they share a type, only this positional
        // order decides which input each field holds. These parameters shadow their fields, so
        // dropping this. would leave the final fields unassigned and stop compilation.
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.iconImage = iconImage2;
        this.dividerView = dividerView2;
        this.motionLayout = motionLayout2;
        // The fifth CardView and the second Barrier come well after their siblings in the
        // parameter list, away from firstCard through fourthCard and buttonBarrier. A caller
        // adding a card or barrier must insert it at this exact position, not next to the others
        // of its type.
        this.fifthCard = fifthCard;
        this.endBarrier = endBarrier;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
        this.labelView = labelView;
        this.categorySpinner = categorySpinner;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.dateLabel = dateLabel;
        this.fineTypeLabel = fineTypeLabel;
        this.institutionLabel = institutionLabel;
        this.noticeDateLabel = noticeDateLabel;
        this.issueDateLabel = issueDateLabel;
        this.amountLabel = amountLabel;
        this.beneficiaryLabel = beneficiaryLabel;
        this.userTypeLabel = userTypeLabel;
        this.identifierLabel = identifierLabel;
        this.issueDateText = issueDateText;
        this.amountDisplay = amountDisplay;
        this.fineTypeText = fineTypeText;
        this.beneficiaryText = beneficiaryText;
        this.userTypeText = userTypeText;
        this.errorText = errorText;
        this.hintText = hintText;
        this.footerText = footerText;
    }
}
