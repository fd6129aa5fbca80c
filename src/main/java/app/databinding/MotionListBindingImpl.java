/*
 * Binds a MotionLayout screen to a ParkingPaymentViewModel without binding any data. Its only work
 * is a debounced click listener on the title text that calls the view model's emitUnitEvent. Bit
 * 0x1 marks a new view model and 0x2 a full rebind. executeBindings acts only on 0x2, so setting a
 * view model changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import app.input.DebouncedClickListener;
import app.viewmodel.CoroutineViewModel;
import parking.ParkingPaymentViewModel;

public class MotionListBindingImpl extends MotionListBinding implements ClickHandler.ClickCallback {

    /**
     * Maps five ids without binding expressions to slots 2 to 6; slot 0 is the MotionLayout root
     * and slot 1 the title text.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362270, 2);
        sViewsWithIds.put(2131362269, 3);
        sViewsWithIds.put(2131362853, 4);
        sViewsWithIds.put(2131362844, 5);
        sViewsWithIds.put(2131362589, 6);
    }
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public MotionListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private MotionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (Guideline) bindings[2]
            , (MotionLayout) bindings[0]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.motionLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings checks, so only this path installs the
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((ParkingPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ParkingPaymentViewModel ViewModel) {
        this.stateModel = ViewModel;
        synchronized(this) {
            // Sets 0x1, which executeBindings ignores; the click reads stateModel when it happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            DebouncedClickListener.install(this.titleText, mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The field is read as its CoroutineViewModel supertype; with no view model the click does
        // nothing.
        CoroutineViewModel viewModel = stateModel;
        if (viewModel != null) {
            viewModel.emitUnitEvent();
        }
    }
}
