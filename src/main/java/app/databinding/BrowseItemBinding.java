/*
 * Binds one browse row. A BrowseScreen supplies the label string and an image resource, and a
 * debounced click on the root layout forwards the screen's deeplink id to a BrowseHandler. Setters
 * record a dirty bit under the object lock and ask for a rebind, and executeBindings later takes
 * and clears those bits and touches only the views they cover. The handler never drives a view
 * update; it is read only when a click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.domain.models.BrowseScreen;
import browse.BrowseHandler;
import callback.ClickHandler;

@SuppressWarnings({"unchecked","deprecation"})
public class BrowseItemBinding extends BrowseItemBaseBinding implements ClickHandler.ClickCallback  {

    @Nullable
    private static final SparseIntArray VIEW_INDEX_MAP;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.icon, 3);
    }

    private final View.OnClickListener clickListener;

    @NonNull
    private final ConstraintLayout rootLayout;

    public BrowseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the four bound views into an array in the order the private constructor
        // expects: 0 root layout, 1 arrow, 2 label, 3 icon found through VIEW_INDEX_MAP.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDEX_MAP));
    }

    private BrowseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
, (ImageView) bindings[3]
, (ImageView) bindings[1]
, (TextView) bindings[2]
);
        
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowView.setTag(null);
        this.labelView.setTag(null);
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
        // Any id other than 5 or 23 returns false, telling the caller that this layout has no such
        // variable; an object of the wrong type fails the cast.
        if (5 == variableId) {
            setBrowseHandler((BrowseHandler) variable);
        }
        else if (23 == variableId) {
            setScreen((BrowseScreen) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBrowseHandler(@Nullable BrowseHandler browseHandler) {
        this.browseHandler = browseHandler;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so a new handler changes no view; onClick
            // reads the field when the click happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setScreen(@Nullable BrowseScreen screen) {
        this.screen = screen;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void onClick(int v, View sourceView) {
        
        BrowseHandler browseHandler = this.browseHandler;
        BrowseScreen screen = this.screen;
        // The click is ignored unless both the handler and the screen are set.
        if (!(browseHandler == null || screen == null)) {
            browseHandler.onTitleClicked(screen.getDeeplinkResId());
        }
        
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the bits under the same lock means a setter that runs during
            // binding sets a fresh bit for the next pass instead of losing it.
            this.dirtyFlags = 0;
        }
        
                final BrowseScreen screen = this.screen;
                // Covers the screen bit 0x2 and the one-time bit 0x4, so both a new screen and
                // invalidateAll refresh the label and image. For example, flags 0x4 mask to 0x4
                // and rebind, while flags 0x1 mask to 0 and skip.
                final long screenDirtyFlags = dirtyFlags & 0x6L;
                int screenGetIconRes = 0;
                int screenGetName = 0;
                java.lang.String name = null;

        if (screenDirtyFlags != 0) {
            if (screen != null) {
                screenGetName = screen.getNameResId();
                screenGetIconRes = screen.getIconResId();
            }
            name = getRoot().getContext().getString(screenGetName);
        }
        // The listener object never changes, so it is installed only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            
                    DebouncedClickListener.install(this.rootLayout, this.clickListener);
        }
        if (screenDirtyFlags != 0) {
            
                    BindingAdapters.setImageRes(this.arrowView, screenGetIconRes);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, name);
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
            // Assigns rather than ORs, so any pending 0x1 or 0x2 bits are dropped; 0x4 alone still
            // rebinds the screen views through the 0x6 mask.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag: 0x1 browseHandler, 0x2 screen, 0x4 one-time bindings
    private long dirtyFlags = -1L;
}
