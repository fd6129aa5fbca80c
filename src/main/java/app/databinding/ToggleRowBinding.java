/*
 * Binds a row with a switch and a title to an AppServices view model. The switch mirrors the
 * model's enabled LiveData and writes changes back through setEnabled, and a tap on the title
 * emits a unit event. Bit 1 marks a change in that LiveData, 2 a new model and 4 a full rebind,
 * and all three feed mask 7.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.input.DebouncedClickListener;
import app.ui.hilt.AppServices;
import app.viewmodel.CoroutineViewModel;
import callback.CheckChangeHandler;
import callback.ClickHandler;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class ToggleRowBinding extends GuidelineBaseBinding implements CheckChangeHandler.CheckChangeCallback, ClickHandler.ClickCallback {

    // View ids mapped to their index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Sends switch changes to onCheckedChanged. Its node id is not checked there.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedListener;
    /**
     * Sends taps on the title to onClick. Its node id is not checked there.
     */
    private final View.OnClickListener onClickListener;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        viewIdMap.put(2131362270, 3);
        viewIdMap.put(2131362269, 4);
        viewIdMap.put(2131362853, 5);
        viewIdMap.put(2131362768, 6);
    }

    public ToggleRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ToggleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 3 to 6 come from viewIdMap, and 1 and 2 are views tagged in the layout. The
        // argument order must match the base class constructor.
        super(bindingComponent, root, 1, (Guideline) bindings[4], (Guideline) bindings[3], (SwitchCompat) bindings[2], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.onCheckedListener = new CheckChangeHandler(this, 2);
        this.onClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is inside mask 7, so a full rebind refreshes the switch and also installs both
            // listeners.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 is the enabled LiveData registered in executeBindings. No other slot exists,
        // since localFieldCount is 1.
        return onEnabledChanged((LiveData) object, fieldId);
    }

    private boolean onEnabledChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (34 != variableId) {
            return false;
        }
        // A new model sets bit 2, which makes executeBindings fetch and observe that model's
        // LiveData.
        setViewModel((AppServices) variable);
        return true;
    }

    public void setViewModel(AppServices viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override // callback.ClickHandler.ClickCallback
    public final void onClick(int nodeId, View clickedView) {
        // There is a single ClickHandler, so every tap emits the event, and a tap with no model
        // set does nothing.
        CoroutineViewModel coroutineViewModel = this.viewModel;
        if (coroutineViewModel != null) {
            coroutineViewModel.emitUnitEvent();
        }
    }

    @Override // callback.CheckChangeHandler.CheckChangeCallback
    public final void onCheckedChanged(int nodeId, CompoundButton clickedView, boolean isChecked) {
        AppServices appServices = this.viewModel;
        if (appServices != null) {
            appServices.setEnabled(isChecked);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AppServices appServices = this.viewModel;
        boolean checked = false;
        Boolean enabledValue;
        boolean enabledIsNull;
        if ((7 & dirty) != 0) {
            LiveData liveData = null;
            if (appServices != null) {
                liveData = appServices.getEnabledData();
            }
            // Re-registering slot 0 moves the observer to the current model's LiveData, or drops
            // it when there is no model.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                enabledValue = (Boolean) liveData.getValue();
            } else {
                enabledValue = null;
            }
            if (enabledValue == null) {
                enabledIsNull = true;
            } else {
                enabledIsNull = false;
            }
            // Bits 8 and 16 only mark the branch in this local copy, and no later mask tests them.
            if ((dirty & 7) != 0) {
                if (enabledIsNull) {
                    dirty |= 16;
                } else {
                    dirty |= 8;
                }
            }
        } else {
            enabledValue = null;
            enabledIsNull = false;
        }
        // A null value leaves the switch unchecked. For example, if getEnabledData holds null,
        // enabledIsNull is true and checked stays false.
        if ((dirty & 7) != 0 && !enabledIsNull) {
            // Unboxing happens only after the null test above, so enabledValue holds a value here.
            checked = enabledValue;
        }
        if ((7 & dirty) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, checked);
        }
        // The listeners are final, so one install per full rebind covers the lifetime of this
        // binding.
        if ((dirty & 4) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, this.onCheckedListener, null);
            DebouncedClickListener.install(this.titleText, this.onClickListener);
        }
    }
}
