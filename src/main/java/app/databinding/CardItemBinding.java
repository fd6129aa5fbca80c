/*
 * Binds a tappable card whose debounced click calls notifyPayFine on the TaxScreenListeners held
 * in viewModel, a field inherited from StatusBinding. The handler arrives through setViewModel or
 * setVariable with id 5 and only marks bit 0x1. executeBindings acts only on the one-time bit 0x2,
 * so the only thing ever bound is the click listener on the card.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.input.DebouncedClickListener;
import app.tax.TaxScreenListeners;
import callback.ClickHandler;
import com.evdavel.dalratia.R;

@SuppressWarnings({"unchecked","deprecation"})
public class CardItemBinding extends StatusBinding implements ClickHandler.ClickCallback  {

    @Nullable
    private static final SparseIntArray VIEW_INDEX_MAP;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.startGuideline, 1);
        VIEW_INDEX_MAP.put(R.id.endGuideline, 2);
        VIEW_INDEX_MAP.put(2131362789, 3);
    }

    private final View.OnClickListener clickListener;

    @NonNull
    private final CardView cardView;

    public CardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the card root, 1 and 2 are the guidelines found by id, and 3 is the
        // title text found by the remaining id in VIEW_INDEX_MAP.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDEX_MAP));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
, (Guideline) bindings[2]
, (Guideline) bindings[1]
, (TextView) bindings[3]
);
        
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        
        // invalidate
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a TaxScreenListeners fails the cast.
        if (5 == variableId) {
            setViewModel((TaxScreenListeners) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TaxScreenListeners actionHandler) {
        this.viewModel = actionHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void onClick(int v, View sourceView) {
        
        TaxScreenListeners actionHandler = this.viewModel;
        // A click that arrives before a handler is set is ignored.
        if (actionHandler != null) {
            actionHandler.notifyPayFine();
        }
        
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and the reset happen together under the lock, so bits set by a
            // concurrent setViewModel survive into the next pass.
            this.dirtyFlags = 0;
        }
        // True only after invalidateAll, which sets exactly 0x2. A later setViewModel leaves the
        // installed listener in place, because the listener reads viewModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            DebouncedClickListener.install(this.cardView, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags, so the all-ones initial value is replaced in the constructor
            // before any pass runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag: 0x1 actionHandler changed, 0x2 one-time bindings
    private long dirtyFlags = 0xffff_ffff_ffff_ffffL;
}
