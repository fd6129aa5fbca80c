/*
 * Abstract binding base that only exposes one TextView, which a subclass constructor passes in
 * along with the root view and the observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {
    public final TextView textView;

    protected SimpleTextBinding(Object obj, View view, int i, TextView text) {
        super(obj, view, i);
        this.textView = text;
    }
}
