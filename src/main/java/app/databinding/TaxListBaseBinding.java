/*
 * Abstract holder for a list screen with a search input. It exposes its views as public final
 * fields and keeps a protected ChoiceSearchViewModel that subclasses assign and read. The
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding,
 * then stores each view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.choice.ChoiceSearchViewModel;

public abstract class TaxListBaseBinding extends ViewDataBinding {

    // views
    public final androidx.cardview.widget.CardView mCardView1;
    public final androidx.cardview.widget.CardView mCardView2;
    public final androidx.constraintlayout.widget.Guideline mGuidelineEnd;
    public final androidx.constraintlayout.widget.Guideline mGuidelineStart;
    public final androidx.constraintlayout.motion.widget.MotionLayout mMotionLayout;
    public final androidx.recyclerview.widget.RecyclerView mRecyclerView;
    public final androidx.core.widget.NestedScrollView mScrollView;
    // variables
    protected ChoiceSearchViewModel mViewModel;

    public final com.google.android.material.textfield.TextInputLayout mInputLayout;

    public final android.widget.TextView mAmountText;

    public final android.widget.TextView mTitleText;

    /**
     * Parameters of the same type, such as the two card views or the two guidelines, compile in
     * either order, so the caller's order has to match this one. TaxInputBinding, for example,
     * passes slot 9 as the first card and slot 3 as the second.
     */
    protected TaxListBaseBinding(Object bindingComponent, View root
                , int localFieldCount
                , androidx.cardview.widget.CardView mCardView1
                , androidx.cardview.widget.CardView mCardView2
                , androidx.constraintlayout.widget.Guideline mGuidelineEnd
                , androidx.constraintlayout.widget.Guideline mGuidelineStart
                , androidx.constraintlayout.motion.widget.MotionLayout mMotionLayout
                , androidx.recyclerview.widget.RecyclerView mRecyclerView
                , androidx.core.widget.NestedScrollView mScrollView
                , com.google.android.material.textfield.TextInputLayout mInputLayout
                , android.widget.TextView mAmountText
                , android.widget.TextView mTitleText
                ) {
        super(bindingComponent, root, localFieldCount);
        this.mCardView1 = mCardView1;
        this.mCardView2 = mCardView2;
        this.mGuidelineEnd = mGuidelineEnd;
        this.mGuidelineStart = mGuidelineStart;
        this.mMotionLayout = mMotionLayout;
        this.mRecyclerView = mRecyclerView;
        this.mScrollView = mScrollView;
        this.mInputLayout = mInputLayout;
        this.mAmountText = mAmountText;
        this.mTitleText = mTitleText;
    }
}
