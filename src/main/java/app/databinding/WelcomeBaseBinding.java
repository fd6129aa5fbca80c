/*
 * Abstract holder for a welcome screen's views: buttons, images, texts, guidelines, a group, a
 * scroll view and a divider, all exposed as public final fields, plus a protected
 * WelcomeViewModel. The constructor passes the binding component, root view and observed-field
 * count to ViewDataBinding before storing the views, which stay fixed for the binding's life.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.ui.welcome.WelcomeViewModel;

public abstract class WelcomeBaseBinding extends ViewDataBinding {

    // views
    public final com.google.android.material.button.MaterialButton mButtonFirst;
    public final com.google.android.material.button.MaterialButton mButtonSecond;
    public final android.widget.ScrollView mScrollView;
    /**
     * A ConstraintLayout Group can apply visibility to several referenced views together; this
     * class only stores it.
     */
    public final androidx.constraintlayout.widget.Group mGroup;
    public final androidx.constraintlayout.widget.Guideline mGuidelineEnd;
    public final androidx.constraintlayout.widget.Guideline mGuidelineStart;
    public final android.widget.ImageView mImageOne;
    public final android.widget.ImageView mImageTwo;
    public final android.widget.ImageView mImageThree;
    public final android.widget.ImageView mImageFour;
    // variables
    protected WelcomeViewModel mViewModel;

    public final android.widget.TextView mPaymentHelpText;

    public final android.widget.TextView mTextOne;

    public final android.widget.TextView mCreateAccountText;

    public final android.widget.TextView mContactText;

    public final android.widget.TextView mTextTwo;

    public final android.widget.TextView mTermsText;

    public final android.widget.TextView mTextThree;

    public final android.view.View mDivider;

    /**
     * The parameters are positional and many share a type, such as four images and seven texts, so
     * a wrong order still compiles. WelcomeBinding, for example, passes views[17] as the first
     * image and views[10] as the third.
     */
    protected WelcomeBaseBinding(Object bindingComponent, View root
                , int localFieldCount
                , com.google.android.material.button.MaterialButton mButtonFirst
                , com.google.android.material.button.MaterialButton mButtonSecond
                , android.widget.ScrollView mScrollView
                , androidx.constraintlayout.widget.Group mGroup
                , androidx.constraintlayout.widget.Guideline mGuidelineEnd
                , androidx.constraintlayout.widget.Guideline mGuidelineStart
                , android.widget.ImageView mImageOne
                , android.widget.ImageView mImageTwo
                , android.widget.ImageView mImageThree
                , android.widget.ImageView mImageFour
                , android.widget.TextView mPaymentHelpText
                , android.widget.TextView mTextOne
                , android.widget.TextView mCreateAccountText
                , android.widget.TextView mContactText
                , android.widget.TextView mTextTwo
                , android.widget.TextView mTermsText
                , android.widget.TextView mTextThree
                , android.view.View mDivider
                ) {
        super(bindingComponent, root, localFieldCount);
        this.mButtonFirst = mButtonFirst;
        this.mButtonSecond = mButtonSecond;
        this.mScrollView = mScrollView;
        this.mGroup = mGroup;
        this.mGuidelineEnd = mGuidelineEnd;
        this.mGuidelineStart = mGuidelineStart;
        this.mImageOne = mImageOne;
        this.mImageTwo = mImageTwo;
        this.mImageThree = mImageThree;
        this.mImageFour = mImageFour;
        this.mPaymentHelpText = mPaymentHelpText;
        this.mTextOne = mTextOne;
        this.mCreateAccountText = mCreateAccountText;
        this.mContactText = mContactText;
        this.mTextTwo = mTextTwo;
        this.mTermsText = mTermsText;
        this.mTextThree = mTextThree;
        this.mDivider = mDivider;
    }
}
