/*
 * Binds a Choice to a single-text row. The choice's name is written to textView, and a click on
 * the root hands the current choice to a ChoiceClickListener. The setters mark dirty bits (0x1
 * listener, 0x2 choice) and request a rebind, invalidateAll marks 0x4, and executeBindings applies
 * only what those bits require. The listener is read at click time, so changing it never causes a
 * view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import app.choice.ChoiceClickListener;
import app.input.DebouncedClickListener;
import com.evdavel.dalratia.domain.models.choose.Choice;

public class ChoiceBinding extends ChoiceItemBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is located by id alone, so mapBindings relies on tags only.
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout root;
    // listeners
    private final View.OnClickListener mRootClickListener;
    // runtime
    private long dirtyFlags = -1L;

    public ChoiceBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and textView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                );
        // mapBindings used these tags to find the views, so they are cleared afterwards.
        this.textView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mRootClickListener = new ClickHandler(this, 1);
        // Runs after the click listener exists, so the first full pass can install it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is included in both masks executeBindings tests, so this refreshes the text and
            // installs the click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered here, so no field change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false, and a wrong value type fails the cast with
        // ClassCastException.
        if (5 == variableId) {
            setListener((ChoiceClickListener) variable);
        }
        else if (23 == variableId) {
            setChoice((Choice) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(ChoiceClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setChoice(Choice choice) {
        this.choice = choice;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        boolean listenerNotNull = false;
        Choice choice = this.choice;
        ChoiceClickListener listener = this.listener;

        // listener != null
        listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            // A null choice is passed through unchanged; without a listener the click does
            // nothing.
            listener.select(choice);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that updates arriving mid-pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String choiceName = null;
        Choice choice = this.choice;

        // 0x6 means the choice changed or a full refresh is in progress; a null choice writes a
        // null name to textView.
        if ((dirtyFlags & 0x6L) != 0) {
                if (choice != null) {
                    // read choice.name
                    choiceName = choice.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textView, choiceName);
        }
        // The root click listener is installed once, on the full refresh, and is not touched by
        // later choice changes.
        if ((dirtyFlags & 0x4L) != 0) {
            DebouncedClickListener.install(this.root, this.mRootClickListener);
        }
    }
}
