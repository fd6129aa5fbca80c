/*
 * Holds a number label and a text label for one numbered entry, plus the entry itself.
 * setNumberedText is left to subclasses. getNumberedText only reads the protected field a subclass
 * fills, and returns null before then.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.domain.models.info.InfoContentItem;

public abstract class NumberedTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelNumber;
    @NonNull
    public final TextView labelText;
    protected InfoContentItem.NumberedText mNumberedText;
    protected NumberedTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelNumber
        , TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelNumber = labelNumber;
        this.labelText = labelText;
    }
    public abstract void setNumberedText(@Nullable InfoContentItem.NumberedText numberedText);

    @Nullable
    public InfoContentItem.NumberedText getNumberedText() {
        return mNumberedText;
    }
}
