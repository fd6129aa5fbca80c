/*
 * Abstract binding base that holds a button, a barrier, an icon, a Lottie animation view and three
 * text views as final fields, plus the ResultViewModel variable for a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import com.evdavel.dalratia.ui.result.ResultViewModel;

abstract public class LottieBaseBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final Barrier barrier;
    public final ImageView iconView;
    public final LottieAnimationView animationView;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView detailView;

    /**
     * Nothing in this class assigns it; it stays null until a subclass stores a view model.
     */
    protected ResultViewModel mViewModel;
    /**
     * The subclass casts its mapped views into these seven slots in this order; each is stored
     * unchanged.
     */
    protected LottieBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton actionButton
        , Barrier barrier
        , ImageView iconView
        , LottieAnimationView animationView
        , TextView titleView
        , TextView messageView
        , TextView detailView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.barrier = barrier;
        this.iconView = iconView;
        this.animationView = animationView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.detailView = detailView;
    }
}
