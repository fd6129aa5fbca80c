/*
 * Holds the views of a payment form screen as public final references that callers can read
 * directly, plus a protected view model slot for subclasses. Everything is set once in the
 * protected constructor. It first hands the binding component, root view and observed-field count
 * to ViewDataBinding, then stores each view it is given. The class is abstract, so a subclass has
 * to supply the views and implement the binding logic that ViewDataBinding requires.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.personaldata.PaymentFormViewModel;

public abstract class PaymentFormBinding2 extends ViewDataBinding {

    // views
    public final com.google.android.material.button.MaterialButton mSubmitButton;
    public final androidx.constraintlayout.widget.Guideline mGuidelineStart;
    public final androidx.constraintlayout.widget.Guideline mGuidelineEnd;
    public final com.evdavel.dalratia.common.views.DalratiaInputTextView mFieldOne;
    public final com.evdavel.dalratia.common.views.DalratiaInputTextView mFieldTwo;
    public final com.evdavel.dalratia.common.views.DalratiaInputTextView mFieldThree;
    public final com.evdavel.dalratia.common.views.DalratiaInputTextView mFieldFour;
    public final com.evdavel.dalratia.common.views.DalratiaInputTextView mFieldFive;
    public final com.evdavel.dalratia.common.views.DalratiaInputTextView mFieldSix;
    // variables
    protected PaymentFormViewModel mViewModel;
    public final androidx.constraintlayout.motion.widget.MotionLayout mMotionLayout;
    public final com.evdavel.dalratia.common.views.PaymentTemplateView mPaymentTemplate;
    public final androidx.core.widget.NestedScrollView mScrollView;

    public final android.widget.TextView mLabelOne;

    public final android.widget.TextView mLabelTwo;

    public final android.widget.TextView mLabelThree;

    public final android.widget.TextView mLabelFour;

    public final android.widget.TextView mLabelFive;

    /**
     * The views are taken by position, and several parameters share a type, such as the two
     * guidelines, the six input fields and the five labels, so a caller that swaps two of them
     * still compiles but ends up with the wrong view in each field.
     */
    protected PaymentFormBinding2(Object bindingComponent, View root
                , int localFieldCount
                , com.google.android.material.button.MaterialButton mSubmitButton
                , androidx.constraintlayout.widget.Guideline mGuidelineStart
                , androidx.constraintlayout.widget.Guideline mGuidelineEnd
                , com.evdavel.dalratia.common.views.DalratiaInputTextView mFieldOne
                , com.evdavel.dalratia.common.views.DalratiaInputTextView mFieldTwo
                , com.evdavel.dalratia.common.views.DalratiaInputTextView mFieldThree
                , com.evdavel.dalratia.common.views.DalratiaInputTextView mFieldFour
                , com.evdavel.dalratia.common.views.DalratiaInputTextView mFieldFive
                , com.evdavel.dalratia.common.views.DalratiaInputTextView mFieldSix
                , androidx.constraintlayout.motion.widget.MotionLayout mMotionLayout
                , com.evdavel.dalratia.common.views.PaymentTemplateView mPaymentTemplate
                , androidx.core.widget.NestedScrollView mScrollView
                , android.widget.TextView mLabelOne
                , android.widget.TextView mLabelTwo
                , android.widget.TextView mLabelThree
                , android.widget.TextView mLabelFour
                , android.widget.TextView mLabelFive
                ) {
        // Java requires the superclass call first; localFieldCount sizes the observer slots
        // ViewDataBinding keeps for watched LiveData or observable fields.
        super(bindingComponent, root, localFieldCount);
        this.mSubmitButton = mSubmitButton;
        this.mGuidelineStart = mGuidelineStart;
        this.mGuidelineEnd = mGuidelineEnd;
        this.mFieldOne = mFieldOne;
        this.mFieldTwo = mFieldTwo;
        this.mFieldThree = mFieldThree;
        this.mFieldFour = mFieldFour;
        this.mFieldFive = mFieldFive;
        this.mFieldSix = mFieldSix;
        this.mMotionLayout = mMotionLayout;
        this.mPaymentTemplate = mPaymentTemplate;
        this.mScrollView = mScrollView;
        this.mLabelOne = mLabelOne;
        this.mLabelTwo = mLabelTwo;
        this.mLabelThree = mLabelThree;
        this.mLabelFour = mLabelFour;
        this.mLabelFive = mLabelFive;
    }
}
