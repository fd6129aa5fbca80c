/*
 * Concrete binding for the barrier-and-text layout. It picks the views out of the inflated tree by
 * slot number and keeps pending work in one dirty bit mask. setItem sets bit 0x1, invalidateAll
 * sets 0x2, and each then requests a rebind. The base class later calls executeBindings, which
 * takes and clears the mask and, when either bit was set, writes the label and value text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.evdavel.dalratia.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.input.BindingAdapters;
import app.tax2.TaxSummaryItem;

public class BarrierTextBindingImpl extends BarrierTextBinding {

    // views
    private static final SparseIntArray sViewsWithIds;

    // data binding
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    static {
        // Maps view ids to slots 3 to 5 of the array mapBindings fills. The private constructor
        // casts by these same slot numbers, so any change here must be matched there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomBarrier, 3);
        sViewsWithIds.put(R.id.topMiddleGuideline, 4);
        sViewsWithIds.put(R.id.instructionsBarrier, 5);
    }

    public BarrierTextBindingImpl(final DataBindingComponent component,
                                  final View root) {
        // Six slots: slot 0 is the root layout and slots 3 to 5 come from sViewsWithIds; the
        // constructor reads 1 and 2 as the two text views.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private BarrierTextBindingImpl(DataBindingComponent component,
                                   View root,
                                   Object[] bindings) {
        super(
                component,
                root,
                0,
                (Barrier) bindings[5],
                (Guideline) bindings[4],
                (Barrier) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.setRootTag(root);
        // Sets the mask to 0x2, replacing the -1 the field started with, so the first
        // executeBindings writes both text views even before any item is set.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            this.setItem((TaxSummaryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(TaxSummaryItem signedReceipt) {
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            BindingAdapters.setTextResource(this.labelText, 0);
            TextViewBindingAdapter.setText(this.valueText, null);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

}
