/*
 * Base binding for a layout with one TextView that shows an InfoContentItem.SimpleText; it stores
 * the view and leaves setSimpleText to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.domain.models.info.InfoContentItem;

public abstract class SimpleTextBinding2 extends ViewDataBinding {

    public final TextView textView;
    protected InfoContentItem.SimpleText text;

    protected SimpleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    /**
     * Subclasses decide how the given item reaches textView.
     */
    public abstract void setSimpleText(InfoContentItem.SimpleText SimpleText);
}
