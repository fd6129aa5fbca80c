/*
 * Binds a tax entry card. titleText shows the entry's flags number and is visible only when that
 * number exceeds 1. subtitleText shows a string resource named by the entry's code, or the entry's
 * name when there is no code. A debounced card click passes the name, type and category to the
 * handler. Setters mark dirty bits under the lock and request a rebind, and executeBindings may
 * add two internal bits, 0x8 and 0x10, within a pass to choose the subtitle source.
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

import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.model.TaxEntry;
import app.tax.TaxScreenListeners;
import callback.ClickHandler;
import com.evdavel.dalratia.R;

@SuppressWarnings({"unchecked","deprecation"})
public class SelectionBinding extends SelectionBaseBinding implements ClickHandler.ClickCallback  {

    @Nullable
    private static final SparseIntArray VIEW_INDEX_MAP;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.startGuideline, 3);
        VIEW_INDEX_MAP.put(R.id.endGuideline, 4);
    }

    private final View.OnClickListener clickListener;

    @NonNull
    private final CardView cardView;

    // dirty flag: 0x1 item, 0x2 actionHandler, 0x4 one-time bindings,
    // 0x8 subtitle from the name, 0x10 subtitle from the code resource
    private long dirtyFlags = 0xffff_ffff_ffff_ffffL;
    public SelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 card, 1 title, 2 subtitle, and 3 and 4 the guidelines found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_INDEX_MAP));
    }

    private SelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
, (Guideline) bindings[3]
, (Guideline) bindings[4]
, (TextView) bindings[1]
, (TextView) bindings[2]
);
        
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
        // Accepts id 23 for the item and id 5 for the handler; any other id returns false.
        if (23 == variableId) {
            setItem((TaxEntry.DetailedTaxEntry) variable);
        }
        else if (5 == variableId) {
            setActionHandler((TaxScreenListeners) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActionHandler(@Nullable TaxScreenListeners actionHandler) {
        this.actionHandler = actionHandler;
        synchronized(this) {
            // The handler bit 0x2 is in none of the masks in executeBindings, so the handler is
            // read only in onClick.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable TaxEntry.DetailedTaxEntry item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void onClick(int v, View sourceView) {
        
        TaxScreenListeners actionHandler = this.actionHandler;
        TaxEntry.DetailedTaxEntry item = this.item;
        // Both the handler and the item must be set, or the click is dropped.
        if (!(actionHandler == null || item == null)) {
            actionHandler.notifyProceedToNextStep(item.getName(), item.getType(), item.getCategory());
        }
        
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
                final TaxEntry.DetailedTaxEntry item = this.item;
                // Mask 0x5 is the item bit plus the one-time bit, so the texts are recomputed on a
                // new item or after invalidateAll, but not on a new handler.
                final long itemDirtyFlags = dirtyFlags & 0x5L;
                java.lang.String str = null;
                java.lang.Integer code;
                boolean hasCode;
                java.lang.String flagsAsString;
                boolean itemGetFlags1;

        if (itemDirtyFlags != 0) {
            int flags;
            if (item != null) {
                flags = item.getFlags();
                code = item.getCode2();
            } else {
                code = null;
                // A null item behaves like flags 0 with no code: the title is hidden and shows 0,
                // and the subtitle gets a null name.
                flags = 0;
            }
            // Example: flags 3 make the title visible with the text 3, while flags 1 or 0 hide it.
            itemGetFlags1 = flags > 1;
            flagsAsString = String.valueOf(flags);
            hasCode = code != null;
            // Exactly one of 0x10 and 0x8 is set when the item mask matches; these bits live only
            // in the local copy and never reach the field.
            if (hasCode) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        } else {
            flagsAsString = null;
            code = null;
            itemGetFlags1 = false;
            hasCode = false;
        }
                // The name is read only when the no-code bit was chosen and the item exists.
                final java.lang.String name = ((dirtyFlags & 0x8L) != 0 && item != null) ? item.getName() : null;
                final java.lang.String codeText;
        if ((dirtyFlags & 0x10L) != 0) {
            // code is non-null on this path, so safeUnbox yields the stored resource id.
            int codeResId = ViewDataBinding.safeUnbox(code);
            codeText = getRoot().getContext().getString(codeResId);
        } else {
            codeText = null;
        }
                final long textDirtyFlags = dirtyFlags & 0x5L;
        if (textDirtyFlags != 0) {
            // Example: when a code is present the subtitle gets the resolved string; when code is
            // null it gets the item's name.
            str = hasCode ? codeText : name;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            
                    // The listener reads the handler and item when clicked, so it is installed
                    // once per full invalidation.
                    DebouncedClickListener.install(this.cardView, this.clickListener);
        }
        if (textDirtyFlags != 0) {
            
                    BindingAdapters.setVisible(this.titleText, itemGetFlags1);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, flagsAsString);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, str);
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
            // Replaces pending bits; the 0x5 masks include 0x4, so the texts are still recomputed
            // from the current item.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
