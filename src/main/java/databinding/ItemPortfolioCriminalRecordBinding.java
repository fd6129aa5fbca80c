/*
 * Binds the portfolio's criminal record card. The constructor maps the root and three views with
 * ids, creates one click handler with source id 1 and requests a full rebind. executeBindings
 * installs a debounced click listener on the card, and a click calls notifyCriminalRecord on
 * whatever TaxScreenListeners setSelectorCallback last stored. invalidateAll sets dirty bit 0x2,
 * the setter sets 0x1, and executeBindings clears both.
 */
package databinding;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import app.databinding.SelectorDialogBinding;
import app.input.DebouncedClickListener;
import callback.ClickHandler;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import app.tax.TaxScreenListeners;
import com.evdavel.dalratia.R;

/**
 * Binding of item_portfolio_criminal_record: the criminal record row of the portfolio and its listeners.
 */
public class ItemPortfolioCriminalRecordBinding extends SelectorDialogBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the two guidelines and the title; slot 0 is the root card.
        sViewsWithIds.put(R.id.top_guideline, 1);
        sViewsWithIds.put(R.id.bottom_guideline, 2);
        sViewsWithIds.put(R.id.title_text, 3);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPortfolioCriminalRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the card plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPortfolioCriminalRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, the bit that executeBindings checks before installing the click
                // listener. Because the constructor calls this method, the first pass installs the
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            setSelectorCallback((TaxScreenListeners) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectorCallback(@Nullable TaxScreenListeners selectorViewModel) {
        this.selectorViewModel = selectorViewModel;
        synchronized(this) {
            // 0x1 on its own never reaches the install branch. A new callback needs no new
            // listener, because the installed listener calls back into this binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The click on the whole card is installed on a full rebind.
            DebouncedClickListener.install(this.mboundView0, mCallback1);
        }
    }

    /**
     * sourceId is ignored; the single handler created in the constructor, with id 1, is the only
     * source.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The listeners are read at click time; without them the click does nothing.
        TaxScreenListeners selectorViewModel = this.selectorViewModel;
        if (selectorViewModel != null) {
            selectorViewModel.notifyCriminalRecord();
        }
    }
}
