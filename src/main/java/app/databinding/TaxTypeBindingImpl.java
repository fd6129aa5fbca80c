/*
 * Binds a tax type label to a card whose root is a CardView, setting the label text and showing it
 * only when the label is non-null. setTaxTypeLabel marks bit 2 and requests a rebind. setTaxType
 * only stores the type, and executeBindings reads just the label.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evdavel.dalratia.domain.models.TaxType;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TaxTypeBindingImpl extends TaxTypeBindingBase {
    /**
     * Slots 2 to 4 come from id mappings and hold the two guidelines and the list; slot 1, the
     * label, comes from its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362270, 2);
        sViewsWithIds.put(2131362269, 3);
        sViewsWithIds.put(2131362584, 4);
    }

    /**
     * Bit 2 means the label changed and bit 4 means a full rebind; mask 6 in executeBindings
     * covers both.
     */
    private long mDirtyFlags = -1L;
    private final CardView mboundView0;

    public TaxTypeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TaxTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (Guideline) views[3], (Guideline) views[2], (RecyclerView) views[4], (TextView) views[1]);
        mboundView0 = (CardView) views[0];
        mboundView0.setTag(null);
        labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Id 23 goes to setTaxType and id 29 to setTaxTypeLabel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (23 == variableId) {
            setTaxType((TaxType) variable);
        } else {
            if (29 != variableId) {
                return false;
            }
            setTaxTypeLabel((String) variable);
        }
        return true;
    }

    @Override
    public void setTaxTypeLabel(@Nullable String taxTypeLabel) {
        this.taxTypeLabel = taxTypeLabel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Sets no dirty bit and requests no rebind, so a new type on its own changes no view.
     */
    public void setTaxType(@Nullable TaxType taxType) {
        this.taxType = taxType;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String taxTypeLabel = this.taxTypeLabel;

        int visibility = 0;
        // Visibility uses the View constants: 0 is VISIBLE for a non-null label and 8 is GONE for
        // a null one.
        if ((j & 6L) != 0) {
            boolean z = taxTypeLabel != null;
            if ((j & 6L) != 0) {
                j |= z ? 16L : 8L;
            }
            visibility = z ? 0 : 8;
        }
        // Text and visibility are written together, so clearing the label both empties and hides
        // the view.
        if ((j & 6) != 0) {
            TextViewBindingAdapter.setText(this.labelText, taxTypeLabel);
            this.labelText.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets only bit 4, which mask 6 includes, so the first pass writes the label before one is set
     * and hides the view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
