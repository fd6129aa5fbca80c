/*
 * Holds the portfolio list layout's views as public final fields: two guidelines, a barrier, a
 * MotionLayout, a RecyclerView and three text views, plus a protected PortfolioListViewModel
 * field. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view once; this class has no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.ui.dashboard.portfolio.list.PortfolioListViewModel;

public abstract class PortfolioListBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    public final androidx.constraintlayout.widget.Barrier contentBarrier;
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView countView;
    public final TextView emptyView;
    /**
     * Not assigned in this class; it starts as null.
     */
    protected PortfolioListViewModel viewModel;

    protected PortfolioListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline
        , androidx.constraintlayout.widget.Barrier contentBarrier
        , androidx.constraintlayout.motion.widget.MotionLayout motionLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , TextView titleView
        , TextView countView
        , TextView emptyView
    ) {
        // Base setup runs before any view field is stored, as Java requires of super calls.
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.contentBarrier = contentBarrier;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.countView = countView;
        this.emptyView = emptyView;
    }

}
