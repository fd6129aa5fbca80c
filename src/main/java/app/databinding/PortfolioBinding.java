/*
 * Declares the abstract binding for the portfolio layout. It holds two guidelines, a barrier,
 * three frame layouts, an icon, a divider, a MotionLayout, a VeilRecyclerFrameView, four text
 * views and a nullable PortfolioViewModel. The subclass supplies every view through the
 * constructor, and no setters or getters are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.skydoves.androidveil.VeilRecyclerFrameView;
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel;

public abstract class PortfolioBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Guideline mboundView0;
    @NonNull
    public final Guideline mboundView1;
    @NonNull
    public final Barrier mboundView2;
    @NonNull
    public final FrameLayout mboundView4;
    @NonNull
    public final FrameLayout mboundView7;
    @NonNull
    public final FrameLayout mboundView8;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final View divider;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final VeilRecyclerFrameView recyclerIncidents;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView footerText;
    // variables
    @Nullable
    protected PortfolioViewModel mViewModel;

    /**
     * Fields are assigned by position, not by name. startGuideline goes to mboundView0,
     * endGuideline to mboundView1 and barrier to mboundView2, and the three frames go to
     * mboundView4, mboundView7 and mboundView8 in that order; veilRecyclerView becomes
     * recyclerIncidents. Code outside must use the field names, since the parameter names exist
     * only inside this constructor.
     */
    protected PortfolioBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
            , final Guideline startGuideline, final Guideline endGuideline, final Barrier barrier
            , final FrameLayout firstFrame, final FrameLayout secondFrame, final FrameLayout thirdFrame
            , final ImageView icon, final View divider, final MotionLayout motionLayout
            , final VeilRecyclerFrameView veilRecyclerView, final TextView titleText, final TextView subtitleText
            , final TextView valueText, final TextView footerText) {
        // _localFieldCount is passed through unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView0 = startGuideline;
        this.mboundView1 = endGuideline;
        this.mboundView2 = barrier;
        this.mboundView4 = firstFrame;
        this.mboundView7 = secondFrame;
        this.mboundView8 = thirdFrame;
        this.icon = icon;
        this.divider = divider;
        this.motionLayout = motionLayout;
        this.recyclerIncidents = veilRecyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }
}
