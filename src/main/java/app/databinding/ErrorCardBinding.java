/*
 * Binds a card layout that holds no data variable. The constructor maps seven views, hands six of
 * them to ButtonFooterBinding and keeps the root CardView itself. executeBindings only clears
 * dirtyFlags, so invalidateAll and the passes it triggers change no view contents.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class ErrorCardBinding extends ButtonFooterBinding {

    private static final SparseIntArray viewIndexMap;
    private final CardView cardView;
    private long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        // Every non-root view is found through this map, keyed to slots 1 to 6. Slot 0 is the root
        // card.
        sparseIntArray.put(2131362270, 1);
        sparseIntArray.put(2131362269, 2);
        sparseIntArray.put(2131362850, 3);
        sparseIntArray.put(2131362854, 4);
        sparseIntArray.put(2131362750, 5);
        sparseIntArray.put(2131362055, 6);
    }

    public ErrorCardBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewIndexMap));
    }

    private ErrorCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The zero is the observed-field count, so onFieldChange has nothing to track and returns
        // false.
        super(dataBindingComponent, view, 0, (MaterialButton) bindings[6], (Guideline) bindings[2], (Guideline) bindings[1], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        CardView rootCard = (CardView) bindings[0];
        this.cardView = rootCard;
        rootCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Reports any variable id as handled without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings turns false after one pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
