/*
 * Concrete binding that resolves four views, passes three of them to BaseListBinding, and binds no
 * data: executeBindings only clears the dirty flags. invalidateAll sets one bit and requests a
 * rebind, and hasPendingBindings stays true until that rebind runs. The one accepted variable is
 * dropped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evdavel.dalratia.R;
import tax2.TaxItemHandler;

public class PaymentListItemBindingImpl extends BaseListBinding {

    private static final SparseIntArray sparseIds = new SparseIntArray();
    static {
        // These ids fill indices 1 to 3 of the mapBindings array, which is sized 4 because index 0
        // holds the root ConstraintLayout cast in the private constructor.
        sparseIds.put(R.id.firstGuideline, 1);
        sparseIds.put(R.id.secondGuideline, 2);
        sparseIds.put(R.id.itemList, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public PaymentListItemBindingImpl(DataBindingComponent p, View root) {
        this(p, root, mapBindings(p, root, 4, null, sparseIds));
    }
    private PaymentListItemBindingImpl(DataBindingComponent p, View root,
                                       Object[] b) {
        // Indices go up in the order 1, 3, 2, so the arguments follow the superclass constructor's
        // parameter order rather than the id table.
        super(p, root, 0, (Guideline) b[1],
            (RecyclerView) b[3], (TextView) b[2]);
        rootLayout = (ConstraintLayout) b[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class ever sets; any nonzero value keeps hasPendingBindings
            // true until executeBindings resets it to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean done = true;
        // Id 23 is accepted and handed to setCallback.
        if (23 == variableId) {
            setCallback((TaxItemHandler.Callback) variable);
        } else done = false;
        return done;
    }

    public void setCallback(TaxItemHandler.Callback Callback) {
        // Nothing in this layout is bound to the callback.
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int j) {
        return false;
    }
}
