/*
 * Abstract holder for one layout's two barriers, guideline and two text views, exposed as public
 * final fields so callers reach them directly. The concrete subclass finds the views and fills
 * these fields once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class BarrierTextBinding extends ViewDataBinding {

    public final Barrier topBarrier;
    public final Guideline middleGuideline;
    public final Barrier bottomBarrier;
    public final TextView labelText;
    public final TextView valueText;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; BarrierTextBindingImpl passes 0 because
     * it observes no LiveData. Each view argument is stored exactly as passed.
     */
    protected BarrierTextBinding(final Object bindingComponent,
                                     final View root,
                                     final int localFieldCount,
                                     final Barrier topBarrier,
                                     final Guideline middleGuideline,
                                     final Barrier bottomBarrier,
                                     final TextView labelText,
                                     final TextView valueText) {

        super(bindingComponent, root, localFieldCount);
        this.topBarrier = topBarrier;
        this.middleGuideline = middleGuideline;
        this.bottomBarrier = bottomBarrier;
        this.labelText = labelText;
        this.valueText = valueText;
    }

}
