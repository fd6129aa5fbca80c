/*
 * Binds a status badge layout of icon, title and subtitle through one variable, the StatusItem
 * with id 23. setStatusItem only sets dirty bit 1 and invalidateAll sets bit 2; executeBindings
 * clears the mask under the lock and refreshes all three views when either bit is present. The
 * error flag comes from safeUnbox of a null Boolean, which yields false, so each pass shows the
 * success icon, hides the title and sets both texts to null.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.input.BindingAdapters;
import app.model.StatusItem;


import com.evdavel.dalratia.R;

public class StatusBadgeBinding extends ErrorBarrierBinding {

    /**
     * Only error_barrier lacks a binding expression; it fills slot 4 of the 5-entry bindings
     * array.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bit 1 is the status item and 2 a full bind; 4 and 8 record the error branch inside
     * executeBindings.
     */
    private long dirtyFlags;

    static {
        viewIds.put(R.id.error_barrier, 4);
    }

    public StatusBadgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private StatusBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, so no field change ever triggers a rebind.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (Barrier) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.root.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field is registered.
        return false;
    }

    /**
     * 23 is the status item variable id. setStatusItem keeps no value.
     */
    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        if (23 != variableId) {
            return false;
        }
        setStatusItem((StatusItem) viewModel);
        return true;
    }

    public void setStatusItem(@Nullable StatusItem statusItem) {
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 3 covers the item bit and the full-bind bit.
        long statusDirty = dirty & 3;
        boolean isError;
        Drawable drawable;
        if (statusDirty != 0) {
            isError = ViewDataBinding.safeUnbox((Boolean) null);
            if (statusDirty != 0) {
                // 8 marks the error case and 4 success; no view update reads these bits.
                dirty |= isError ? 8 : 4;
            }
            drawable = AppCompatResources.getDrawable(this.imageView.getContext(), isError ? R.drawable.ic_status_fail : R.drawable.ic_status_success);
        } else {
            isError = false;
            drawable = null;
        }
        if ((dirty & 3) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, drawable);
            TextViewBindingAdapter.setText(this.titleView, (CharSequence) null);
            // The title is visible only in the error case.
            BindingAdapters.setVisible(this.titleView, isError);
            TextViewBindingAdapter.setText(this.subtitleView, (CharSequence) null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is inside mask 3, so the next pass rebinds every view.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
