/*
 * Holds a layout's three divider views and its LinearLayout container as public final fields, set
 * once by the constructor after ViewDataBinding's own setup; the class declares no bound
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ViewGroupBinding extends ViewDataBinding {

    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final LinearLayout container;

    protected ViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View firstDivider
        , View secondDivider
        , View thirdDivider
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.container = container;
    }

}
