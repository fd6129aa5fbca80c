/*
 * Keeps the subtitle TextView in step with the view model's subtitle LiveData. Setting the view
 * model or receiving a subtitle change sets a dirty bit and requests a rebind. executeBindings
 * then takes the mask, re-registers the observer on the current LiveData and writes its value into
 * the TextView.
 */
package app.databinding;

import com.evdavel.dalratia.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import platetype.PlateTypeViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one LiveData subtitle from PlateTypeViewModel. Dirty bits: 0x1 is the subtitle field, 0x2
 * the view model variable and 0x4 a full invalidate.
 */
@SuppressWarnings("unchecked")
public class ItemListBindingImpl extends ItemListBinding  {

    /**
     * Four views are located by ID at slots 2 to 5. The root layout at slot 0 and the subtitle at
     * slot 1 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 2);
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public ItemListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, index 0, holds the subtitle LiveData.
        super(bindingComponent, root, 1
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        // All bits are set at first, then replaced by 0x4 in invalidateAll.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // invalidate all the data bindings.
        invalidateAll();
    }

    /**
     * Only whole-object notifications mark the subtitle dirty; returning true lets the base class
     * schedule a rebind.
     */
    private boolean onChangeObservable0(LiveData<String> iObservable, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {
        switch (index) {
            case 0: {
                return onChangeObservable0((LiveData<String>) observable, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 34; any other id returns false.
        if (34 == variableId) {
            setViewModel((PlateTypeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Passing null leaves the next pass with no LiveData, which unregisters the old observer and
     * writes null into the subtitle.
     */
    public void setViewModel(@Nullable PlateTypeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change made during the pass triggers a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        PlateTypeViewModel viewModel = this.viewModel;
        String viewModelSubtitleValue = null;

        // Any of the three bits re-reads the subtitle. For instance, a new view model (0x2)
        // switches the observer to its LiveData, and the current value, or null when there is none
        // yet, is set as the text.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.getSubtitle()
            LiveData<String> viewModelSubtitle = (viewModel != null) ? viewModel.getSubtitle() : null;
            updateLiveDataRegistration(0, viewModelSubtitle);

            if (viewModelSubtitle != null) {
                // read viewModel.getSubtitle().getValue()
                viewModelSubtitleValue = viewModelSubtitle.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while any bit is set.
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
