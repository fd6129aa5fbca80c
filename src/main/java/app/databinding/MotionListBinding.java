/*
 * Declares the views of a screen built around a MotionLayout: two guidelines, a RecyclerView, and
 * title, subtitle and footer texts. It also holds a nullable ParkingPaymentViewModel slot named
 * stateModel for a subclass to set and read. The constructor only forwards its first three
 * arguments to ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import parking.ParkingPaymentViewModel;

public abstract class MotionListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuide;
        @NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
        @NonNull
    public final RecyclerView recyclerList;
        @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuide;
        @NonNull
    public final android.widget.TextView subtitleText;
        @NonNull
    public final android.widget.TextView titleText;
        @NonNull
    public final android.widget.TextView footerText;
        // variables
    @Nullable
    protected ParkingPaymentViewModel stateModel;

    /**
     * Views arrive in the order start guide, end guide, motion layout, list, title, subtitle,
     * footer. The two guides and the three texts share types, so arguments passed out of order
     * compile but bind the wrong views.
     */
    protected MotionListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.constraintlayout.widget.Guideline startGuide, androidx.constraintlayout.widget.Guideline endGuide, androidx.constraintlayout.motion.widget.MotionLayout motionLayout, androidx.recyclerview.widget.RecyclerView recyclerList, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.endGuide = endGuide;
        this.motionLayout = motionLayout;
        this.recyclerList = recyclerList;
        this.startGuide = startGuide;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.footerText = footerText;
    }
}
