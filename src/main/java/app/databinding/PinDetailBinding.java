/*
 * Abstract binding for a PIN detail screen, built on ViewDataBinding. The constructor sets its
 * submit button, five input fields, four labels, two guidelines and its motion and scroll
 * containers once, as final fields. It also holds a PaymentViewModel reference, but nothing in
 * this class assigns or reads it, so that work falls to subclasses or same-package code.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.ui.personaldata.PaymentViewModel;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;

public abstract class PinDetailBinding extends ViewDataBinding {
  public final MaterialButton submitButton;

  public final Guideline guidelineStart;

  public final Guideline guidelineEnd;

  public final DalratiaInputTextView firstInput;

  public final DalratiaInputTextView secondInput;

  public final DalratiaInputTextView thirdInput;

  public final DalratiaInputTextView fourthInput;

  public final DalratiaInputTextView fifthInput;

  public final MotionLayout motionLayout;

  public final NestedScrollView scrollView;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  /**
   * This field is protected and never set here, so it stays null until code outside this class
   * assigns it; any binding that reads it first sees null.
   */
  protected PaymentViewModel viewModel;

  /**
   * The five DalratiaInputTextView arguments share one type, so passing them in the wrong order
   * still compiles but wires the wrong input to each field. The four TextView labels have the same
   * risk.
   */
  protected PinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, Guideline guidelineStart, Guideline guidelineEnd,
      DalratiaInputTextView firstInput, DalratiaInputTextView secondInput,
      DalratiaInputTextView thirdInput, DalratiaInputTextView fourthInput,
      DalratiaInputTextView fifthInput, MotionLayout motionLayout, NestedScrollView scrollView,
      TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
    // The super call must come first. The assignments after it only copy references, so each field
    // is exactly the view the caller passed in the matching position.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.motionLayout = motionLayout;
    this.scrollView = scrollView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
