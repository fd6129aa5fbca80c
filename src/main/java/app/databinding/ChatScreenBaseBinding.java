/*
 * Holds references to the views of a chat-style screen: a motion layout with a list, title,
 * empty-state text and footer between two guidelines, together with a PaymentsViewModel field for
 * subclasses. The constructor only stores the views it is given. No setter or getter for viewModel
 * appears here, so any access goes through subclasses in the same package.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.payments.ui.PaymentsViewModel;

public abstract class ChatScreenBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Starts null and is never assigned in this class.
     */
    protected PaymentsViewModel viewModel;
    
    protected ChatScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline startGuideline, Guideline endGuideline, MotionLayout motionLayout, RecyclerView recyclerView, TextView titleView, TextView emptyView, TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.emptyView = emptyView;
        this.footerView = footerView;
    }
}
