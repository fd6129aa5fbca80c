/*
 * Binds a ProfileViewModel to the notification settings screen. It shows or hides a group from the
 * enabledData LiveData, sets the switch from selectedData, and forwards switch changes and three
 * text clicks to the view model. The two LiveData sources are observed in local slots 0 and 1.
 * Their changes arrive through onFieldChange, set dirty bits and request a rebind, and
 * executeBindings then re-reads only the sources whose bits are set. Listeners are attached only
 * on the full-refresh pass that the constructor starts through invalidateAll. Every callback reads
 * the view model at call time and does nothing when it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.evdavel.dalratia.R;
import callback.CheckChangeHandler;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import base.ProfileViewModel;
import app.viewmodel.CoroutineViewModel;

/**
 * Binds a ProfileViewModel to the notification settings layout. Dirty bits: 0x1 enabledData
 * changed, 0x2 selectedData changed, 0x4 view model replaced, 0x8 full invalidation. Bits 16 and
 * 32 are set only on the local copy inside executeBindings.
 */
public class NotificationSettingsBinding extends SwitchBindingBase implements ClickHandler.ClickCallback, CheckChangeHandler.CheckChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have ids but no expressions, so mapBindings finds them by id at slots 6 to
        // 11; slots 0 to 5 are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_guideline_start, 6);
        sViewsWithIds.put(R.id.title_guideline_end, 7);
        sViewsWithIds.put(R.id.views, 8);
        sViewsWithIds.put(R.id.separator, 9);
        sViewsWithIds.put(R.id.additional_views, 10);
        sViewsWithIds.put(R.id.consent_layout, 11);
    }

    // views
    private final ConstraintLayout mRootLayout;
    private final Group mEnabledGroup;
    // listeners
    private final View.OnClickListener mUnsubscribeClickListener;
    private final CompoundButton.OnCheckedChangeListener mSwitchCheckedListener;
    private final View.OnClickListener mCustomClickListener;
    private final View.OnClickListener mTextViewClickListener;
    // runtime
    private long mDirtyFlags = -1L;

    public NotificationSettingsBinding(DataBindingComponent directBindingComponent, View root) {
        // Twelve slots, 0 through 11, cover both the tagged and the id-only views.
        this(directBindingComponent, root, mapBindings(directBindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private NotificationSettingsBinding(DataBindingComponent directBindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots this class registers through
        // updateLiveDataRegistration.
        super(directBindingComponent, root, 2
                , (Guideline) bindings[7]
                , (Guideline) bindings[6]
                , (SwitchCompat) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (View) bindings[9]
                , (View) bindings[10]
                );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Tags on the six tag-located views are cleared once mapBindings has used them.
        this.mRootLayout.setTag(null);
        this.mEnabledGroup = (Group) bindings[4];
        this.mEnabledGroup.setTag(null);
        this.amountText.setTag(null);
        this.toggle.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // listeners
        mUnsubscribeClickListener = new ClickHandler(this, 2);
        mSwitchCheckedListener = new CheckChangeHandler(this, 4);
        mCustomClickListener = new ClickHandler(this, 3);
        mTextViewClickListener = new ClickHandler(this, 1);
        // Called last, so every listener field is set before the full pass that installs them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 stands for everything, because every mask executeBindings tests (0xf, 0xd, 0xe
            // and 0x8) contains it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeEnabledData((LiveData) object, fieldId);
            case 1:
                return onChangeSelectedData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabledData(LiveData ViewModelEnabledData, int fieldId) {
        // Only fieldId 0 marks the enabled source dirty and returns true; any other id leaves the
        // flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedData(LiveData ViewModelSelectedData, int fieldId) {
        // Follows the same rule as onChangeEnabledData, setting bit 0x2 for the selected source.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is accepted; it matches the id setViewModel notifies with.
        if (34 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileViewModel ViewModel) {
        // Replacing the view model sets 0x4, which is in both source masks, so both LiveData
        // sources are re-read and re-registered against the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // A source id with no matching case falls through and does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                ProfileViewModel viewModel = this.viewModel;

                boolean androidxDatabindingViewDataBindingViewModelNotNull = false;
                // viewModel != null
                androidxDatabindingViewDataBindingViewModelNotNull = (viewModel) != (null);
                if (androidxDatabindingViewDataBindingViewModelNotNull) {
                    viewModel.onUnsubscribe();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                CoroutineViewModel viewModel = this.viewModel;

                boolean androidxDatabindingViewDataBindingViewModelNotNull = false;
                // viewModel != null
                androidxDatabindingViewDataBindingViewModelNotNull = (viewModel) != (null);
                if (androidxDatabindingViewDataBindingViewModelNotNull) {
                    // emitUnitEvent is reached through the CoroutineViewModel type, which the same
                    // viewModel field also satisfies.
                    viewModel.emitUnitEvent();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ProfileViewModel viewModel = this.viewModel;

                boolean androidxDatabindingViewDataBindingViewModelNotNull = false;
                // viewModel != null
                androidxDatabindingViewDataBindingViewModelNotNull = (viewModel) != (null);
                if (androidxDatabindingViewDataBindingViewModelNotNull) {
                    viewModel.onDetails();
                }
                break;
            }
        }
    }
    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        ProfileViewModel viewModel = this.viewModel;

        boolean androidxDatabindingViewDataBindingViewModelNotNull = false;
        // viewModel != null
        androidxDatabindingViewDataBindingViewModelNotNull = (viewModel) != (null);
        if (androidxDatabindingViewDataBindingViewModelNotNull) {
            // Forwards only the new checked state; which switch fired is not consulted.
            viewModel.onCheckedChanged(callbackArg_1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; changes arriving during this pass set fresh bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        boolean viewModelSelectedDataChecked = false;
        boolean viewModelEnabledDataValue;
        boolean viewModelSelectedDataNull;
        Boolean viewModelSelectedDataValue;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means enabledData changed, the view model was replaced, or a full refresh is in
            // progress. safeUnbox turns a missing LiveData or a null value into false.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.enabledData
                LiveData viewModelEnabledData = (viewModel != null) ? viewModel.getEnabledData() : null;
                updateLiveDataRegistration(0, viewModelEnabledData);
                viewModelEnabledDataValue = ViewDataBinding.safeUnbox(viewModelEnabledData != null ? (Boolean) viewModelEnabledData.getValue() : null);
            } else {
                viewModelEnabledDataValue = false;
            }
            // 0xe means selectedData changed, the view model was replaced, or a full refresh is in
            // progress.
            long selectedDirtyFlags = dirtyFlags & 0xeL;
            if (selectedDirtyFlags != 0) {
                // read viewModel.selectedData
                LiveData viewModelSelectedData = (viewModel != null) ? viewModel.getSelectedData() : null;
                viewModelSelectedDataNull = true;
                // Re-registering slot 1 moves observation to the current LiveData, or drops it
                // when the view model or its LiveData is null.
                updateLiveDataRegistration(1, viewModelSelectedData);
                if (viewModelSelectedData != null) {
                    viewModelSelectedDataValue = (Boolean) viewModelSelectedData.getValue();
                } else {
                    viewModelSelectedDataValue = null;
                }
                if (viewModelSelectedDataValue != null) {
                    viewModelSelectedDataNull = false;
                }
                if (selectedDirtyFlags != 0) {
                    // For example, selectedData holding TRUE clears the null flag and ORs in 16,
                    // while holding null ORs in 32.
                    dirtyFlags |= viewModelSelectedDataNull ? 32L : 16L;
                }
            } else {
                viewModelSelectedDataValue = null;
                viewModelSelectedDataNull = false;
            }
        } else {
            viewModelSelectedDataValue = null;
            viewModelEnabledDataValue = false;
            viewModelSelectedDataNull = false;
        }
        // a missing selectedData value leaves the switch unchecked
        long checkedDirtyFlags = 0xeL & dirtyFlags;
        // checkedDirtyFlags is nonzero only when the selectedData branch above ran, so the
        // unboxing here only happens on a value that was read and found non-null. The 16 and 32
        // bits are masked out by 0xe.
        if (checkedDirtyFlags != 0 && !viewModelSelectedDataNull) {
            viewModelSelectedDataChecked = viewModelSelectedDataValue;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setVisible(this.mEnabledGroup, viewModelEnabledDataValue);
        }
        if (checkedDirtyFlags != 0) {
            // This runs on the same bits as the selectedData read, so replacing the view model
            // also resets the switch.
            CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelSelectedDataChecked);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // A null InverseBindingListener means the switch state is never written back through
            // data binding; changes reach the view model only through mSwitchCheckedListener.
            CompoundButtonBindingAdapter.setListeners(this.toggle, mSwitchCheckedListener, (androidx.databinding.InverseBindingListener) null);
            // Given the handler ids set in the constructor, titleText triggers emitUnitEvent,
            // dateText triggers onUnsubscribe, and amountText triggers onDetails.
            DebouncedClickListener.install(this.titleText, mTextViewClickListener);
            DebouncedClickListener.install(this.dateText, mUnsubscribeClickListener);
            DebouncedClickListener.install(this.amountText, mCustomClickListener);
        }
    }
}
