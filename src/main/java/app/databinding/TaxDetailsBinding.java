/*
 * Binds a TaxDetails model to two text views. setTaxDetails stores the model, marks it dirty and
 * requests a rebind, and executeBindings later copies the model's key and value into the views.
 * Dirty state lives in mDirtyFlags, is guarded by synchronizing on the binding, and is cleared
 * each time bindings run.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TaxDetailsBinding extends TaxDetailsBaseBinding {

    /**
     * Null because all three slots of this layout are reached through binding tags, not view ids.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // 0x1 tax details, 0x2 full rebind
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public TaxDetailsBinding(
            DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the key text, 2 the value text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                null, sViewsWithIds));
    }
    private TaxDetailsBinding(DataBindingComponent bindingComponent, View root,
            Object[] views) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) views[1]
            , (android.widget.TextView) views[2]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) views[0];
        this.mRoot.setTag(null);
        this.mKeyText.setTag(null);
        this.mValueText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views are filled, with null values if no model
        // has been set yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 23 selects the tax details variable; any other id is reported as unhandled by returning
        // false.
        if (23 == variableId) {

            setTaxDetails((com.evdavel.dalratia.domain.models.TaxDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaxDetails(com.evdavel.dalratia.domain.models.TaxDetails TaxDetails) {

        this.mTaxDetails = TaxDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // variable values
        com.evdavel.dalratia.domain.models.TaxDetails taxDetails = this.mTaxDetails;

        // 0x3 covers a new model or a full rebind; after setTaxDetails the flags are 0x1, and 0x1
        // & 0x3 = 0x1, so both texts are rewritten.
        long detailsFlags = dirtyFlags & 0x3L;
        java.lang.String taxDetailsGetKey = null;
        java.lang.String taxDetailsGetValue = null;

        // A null model skips the getters but still reaches the setText calls below, which then
        // receive null for both views.
        if (detailsFlags != 0 && taxDetails != null) {
            taxDetailsGetValue = taxDetails.getValue();
            taxDetailsGetKey = taxDetails.getKey();
        }
        if (detailsFlags != 0) {
            TextViewBindingAdapter.setText(this.mKeyText, taxDetailsGetKey);
            TextViewBindingAdapter.setText(this.mValueText, taxDetailsGetValue);
        }
    }
}
