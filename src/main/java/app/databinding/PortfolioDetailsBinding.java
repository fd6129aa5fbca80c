/*
 * Exposes the views of a portfolio details layout as public final fields: a content column, a veil
 * layout, a scroll container, a motion container, two guidelines, a summary card and three text
 * labels. It also holds a slot for a PortfolioDetailsViewModel. The constructor initialises
 * ViewDataBinding first and then stores each of the ten views once. The view model field has no
 * setter or getter here, so only subclasses fill or read it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.skydoves.androidveil.VeilLayout;
import com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsViewModel;

public abstract class PortfolioDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final VeilLayout veilLayout;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final MotionLayout layoutMotion;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final CardView cardSummary;
    @NonNull
    public final TextView labelTitle;
    @NonNull
    public final TextView labelSubtitle;
    @NonNull
    public final TextView labelValue;
    protected PortfolioDetailsViewModel mViewModel;
    /**
     * The parameter order differs from the field declaration order: guidelines come second and the
     * card comes last. Adjacent same-typed parameters, the two guidelines and the three labels,
     * compile even when swapped, so subclasses must follow this order exactly.
     */
    protected PortfolioDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutContent
        , Guideline guidelineStart
        , Guideline guidelineEnd
        , VeilLayout veilLayout
        , MotionLayout layoutMotion
        , NestedScrollView scrollContent
        , TextView labelTitle
        , TextView labelSubtitle
        , TextView labelValue
        , CardView cardSummary
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContent = layoutContent;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.veilLayout = veilLayout;
        this.layoutMotion = layoutMotion;
        this.scrollContent = scrollContent;
        this.labelTitle = labelTitle;
        this.labelSubtitle = labelSubtitle;
        this.labelValue = labelValue;
        this.cardSummary = cardSummary;
    }
}
