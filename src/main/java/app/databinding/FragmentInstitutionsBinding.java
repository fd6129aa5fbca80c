/*
 * Keeps the institutions screen's views in step with an InstitutionsViewModel: a search field, a
 * list inside a veil wrapper, a footer group and two labels. Setting the view model, or a change
 * in any of its three observed LiveData values, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * masks match. The list, status and loading LiveData are registered as local fields 0 to 2, so
 * their changes come back through onFieldChange. Clicks on the primary label reach onClick through
 * a ClickHandler with source id 1.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.jvm.functions.Function1;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.institutions.InstitutionsViewModel;
import app.viewmodel.CoroutineViewModel;

public class FragmentInstitutionsBinding extends FormSectionBinding implements callback.ClickHandler.ClickCallback {

    /**
     * Maps view ids to their slots (7 to 11) in the array that mapBindings fills, so views found
     * by id land at fixed indexes for the constructor's casts.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131362270, 7);
        sViewsWithIds.put(2131362269, 8);
        sViewsWithIds.put(2131362853, 9);
        sViewsWithIds.put(2131362172, 10);
        sViewsWithIds.put(2131362171, 11);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Cached across rebinds and pointed at each new view model, so the end icon gets the same
     * callback object instead of a new one on every bind.
     */
    private ViewModelCallback mViewModelRefreshCallback;
    /**
     * Bits: 0x1 list LiveData, 0x2 status LiveData, 0x4 loading LiveData, 0x8 view model, 0x10
     * full invalidation. Every read and write is synchronized on this.
     */
    private long mDirtyFlags = -1L;

    public FragmentInstitutionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 12 views from the root; the array order fixes which cast goes to
        // which base-class argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentInstitutionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching the three LiveData slots used by
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (com.skydoves.androidveil.VeilRecyclerFrameView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.groupFooter.setTag(null);
        this.layoutMotion.setTag(null);
        this.listItems.setTag(null);
        this.inputField.setTag(null);
        this.inputLayout.setTag(null);
        this.labelPrimary.setTag(null);
        this.labelSecondary.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickHandler(this, 1);
        // Schedules the first full bind, so the click listener on the primary label is installed
        // even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is inside every mask checked in executeBindings,
                // so this one bit forces every view to update.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a LiveData change that has not been bound yet, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 34 belongs to this layout; any other id returns false so the caller
            // knows it was not taken.
            if (34 == variableId) {
                setViewModel((app.institutions.InstitutionsViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(app.institutions.InstitutionsViewModel ViewModel) {
        // Stored in the mViewModel field of the base class; bit 0x8 makes the next bind reread all
        // three LiveData, the search handler and the refresh callback.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 list, 1 status, 2
        // loading. Unknown slots return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeListData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeStatus((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeFlagState((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListData(androidx.lifecycle.LiveData ViewModelListData, int fieldId) {
        // Only fieldId 0 marks the list bit; any other id returns false, so no rebind is requested
        // for it.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeStatus(androidx.lifecycle.LiveData ViewModelStatus, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeFlagState(androidx.lifecycle.LiveData ViewModelFlagState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a change arriving during this bind sets
        // fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works with one view model even if setViewModel runs
        // meanwhile.
        InstitutionsViewModel viewModel = mViewModel;
        boolean viewModelListDataIsEmpty;
        Function1 viewModelSearchHandler;
        LiveData viewModelStatus;
        ViewModelCallback viewModelCallback;
        boolean viewModelFlagState;

        // 0x1f is the union of all five bits; with none set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is the list bit, the view model bit or full invalidation. Example: a new list
            // value sets only 0x1, so this block and the labelSecondary update run while the
            // status, loading and search blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData viewModelListData = null;
                if (viewModel != null) {
                    viewModelListData = viewModel.getFilteredInstitutions();
                }
                // Registering in slot 0 replaces the observer on any earlier LiveData in that
                // slot; with a null view model nothing stays observed there.
                updateLiveDataRegistration(0, viewModelListData);
                List viewModelListDataValue = null;
                if (viewModelListData != null) {
                    viewModelListDataValue = (List) viewModelListData.getValue();
                }
                // A null LiveData or a null list yields false, the same result as a non-empty
                // list.
                viewModelListDataIsEmpty = false;
                if (viewModelListDataValue != null) {
                    viewModelListDataIsEmpty = viewModelListDataValue.isEmpty();
                }
            } else {
                viewModelListDataIsEmpty = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                viewModelStatus = null;
                if (viewModel != null) {
                    viewModelStatus = viewModel.getResourceLiveData();
                }
                updateLiveDataRegistration(1, viewModelStatus);
            } else {
                viewModelStatus = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelFlagStateData = null;
                if (viewModel != null) {
                    viewModelFlagStateData = viewModel.getLoading();
                }
                updateLiveDataRegistration(2, viewModelFlagStateData);
                // safeUnbox turns a missing value into false, so the footer group gets false until
                // loading reports true.
                viewModelFlagState = safeUnbox(viewModelFlagStateData != null ? (Boolean) viewModelFlagStateData.getValue() : null);
            } else {
                viewModelFlagState = false;
            }
            // 0x18: only a new view model or full invalidation replaces the search handler and the
            // end-icon callback. With a null view model both stay null and null is passed to the
            // adapters.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // the refresh callback is created once and rebound to the current view model
                ViewModelCallback cachedCallback = mViewModelRefreshCallback;
                if (cachedCallback == null) {
                    cachedCallback = new ViewModelCallback();
                    mViewModelRefreshCallback = cachedCallback;
                }
                // bind returns the cached object itself here, since viewModel is known to be
                // non-null.
                viewModelCallback = cachedCallback.bind(viewModel);
                viewModelSearchHandler = viewModel.getSearchHandler();
            } else {
                viewModelSearchHandler = null;
                viewModelCallback = null;
            }
        } else {
            viewModelStatus = null;
            viewModelSearchHandler = null;
            viewModelCallback = null;
            viewModelListDataIsEmpty = false;
            viewModelFlagState = false;
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setVisible(this.groupFooter, viewModelFlagState);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.bindVeilRecycler(this.listItems, viewModelStatus);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setEditorActionListener(this.inputField, viewModelSearchHandler);
            BindingAdapters.setEndIconClick(this.inputLayout, viewModelCallback);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installed only on full invalidation: the listener calls onClick, which reads
            // mViewModel when clicked, so a new view model needs no reinstall.
            DebouncedClickListener.install(this.labelPrimary, mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setVisible(this.labelSecondary, viewModelListDataIsEmpty);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        CoroutineViewModel viewModel = mViewModel;
        // With no view model set, the click is dropped.
        if (viewModel != null) {
            viewModel.emitUnitEvent();
        }
    }

    /**
     * Function0 handed to the end-icon adapter; invoking it asks the bound view model to refresh
     * its filter.
     */
    public static class ViewModelCallback implements kotlin.jvm.functions.Function0{
        private app.institutions.InstitutionsViewModel value;
        @Override
        public app.telrivio.UnitValue invoke() {
            // Relies on bind having been called with a non-null view model; executeBindings hands
            // this object out only after such a bind.
            value.refreshFilter();
            // note we return null as Unit
            return null;
        }

        public ViewModelCallback bind(app.institutions.InstitutionsViewModel value) {
            this.value = value;
            // Returns null for a null view model, so callers get null instead of a callback whose
            // invoke would throw a NullPointerException.
            if(value == null) {
                return null;
            }
            return this;
        }
    }
}
