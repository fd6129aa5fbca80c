/*
 * Abstract data-binding base for a form layout. It holds final references to the form's views: an
 * input picker, a text field, a yes/no radio group, a spinner, two cards, two guidelines, a
 * barrier, a MotionLayout, a scroll view, a header, seven labels and a submit button. A concrete
 * subclass looks these views up once and passes them to the constructor, and the fields never
 * change afterwards. The PaymentQuavaDorViewModel field is declared here but written nowhere in
 * this class, so it stays null until a subclass assigns it.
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

import app.quavador.PaymentQuavaDorViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evdavel.dalratia.common.views.DalratiaInputPickerView;

public abstract class BaseFormBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final MaterialButton submitButton;

  public final DalratiaInputPickerView pickerView;

  public final CardView cardView;

  public final EditText inputText;

  public final Guideline topGuideline;

  public final Guideline bottomGuideline;

  public final View divider;

  public final MotionLayout motionLayout;

  public final CardView secondCardView;

  public final MaterialRadioButton radioYes;

  public final MaterialRadioButton radioNo;

  public final RadioGroup radioGroup;

  public final TextView headerText;

  public final Spinner spinner;

  public final NestedScrollView scrollView;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final TextView label6;

  public final TextView label7;

  /**
   * Protected so subclass binding code can read it; it starts null because no code in this class
   * sets it.
   */
  protected PaymentQuavaDorViewModel viewModel;

  /**
   * Each view argument is stored as it arrives, with no null checks. Many arguments share a type
   * (label1 to label7, the two guidelines, the two cards), so passing them out of order still
   * compiles but silently swaps which view each field names.
   */
  protected BaseFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaterialButton submitButton, DalratiaInputPickerView pickerView,
      CardView cardView, EditText inputText, Guideline topGuideline, Guideline bottomGuideline,
      View divider, MotionLayout motionLayout, CardView secondCardView,
      MaterialRadioButton radioYes, MaterialRadioButton radioNo, RadioGroup radioGroup,
      TextView headerText, Spinner spinner, NestedScrollView scrollView, TextView label1,
      TextView label2, TextView label3, TextView label4, TextView label5, TextView label6,
      TextView label7) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size the slots for observed
    // fields in the concrete subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.submitButton = submitButton;
    this.pickerView = pickerView;
    this.cardView = cardView;
    this.inputText = inputText;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.divider = divider;
    this.motionLayout = motionLayout;
    this.secondCardView = secondCardView;
    this.radioYes = radioYes;
    this.radioNo = radioNo;
    this.radioGroup = radioGroup;
    this.headerText = headerText;
    this.spinner = spinner;
    this.scrollView = scrollView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
  }
}
