/*
 * Abstract base for choice rows. It holds the row's text view plus the choice and click-listener
 * variables, and leaves the setters abstract. ChoiceBinding implements those setters and reads the
 * fields back when binding and when a click arrives.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.choice.ChoiceClickListener;
import com.evdavel.dalratia.domain.models.choose.Choice;

public abstract class ChoiceItemBinding extends ViewDataBinding {
    public final TextView textView;

    /**
     * These stay null until the matching setter runs; the getters return them as stored.
     */
    protected Choice choice;
    protected ChoiceClickListener listener;

    protected ChoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    public abstract void setChoice(Choice choice);

    public abstract void setListener(ChoiceClickListener listener);

    @Nullable
    public Choice getChoice() {
        return choice;
    }

    @Nullable
    public ChoiceClickListener getListener() {
        return listener;
    }
}
