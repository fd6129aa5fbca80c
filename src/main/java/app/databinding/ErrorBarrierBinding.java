/*
 * Abstract holder for an error layout's views. The root, image, barrier, title and subtitle are
 * passed in by a subclass and kept as public final fields. It declares no variables, setters or
 * binding steps of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorBarrierBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final Barrier barrier;
    public final TextView titleView;
    public final TextView subtitleView;

    protected ErrorBarrierBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, ImageView imageView, Barrier barrier, TextView titleView
        , TextView subtitleView) {
        // The local field count is passed straight to the base, and each view is stored in the
        // order given.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.imageView = imageView;
        this.barrier = barrier;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
