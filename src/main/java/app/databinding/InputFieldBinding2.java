/*
 * Binds an input text view, a switch and a group to four variables: a MutableLiveData state, two
 * Booleans and a hint string. Each setter stores its value, sets its dirty bit and requests a
 * rebind. executeBindings then updates only the views whose masks contain those bits. The state
 * LiveData is also observed through slot 0, so a change to its value triggers a rebind.
 */
package app.databinding;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.input.BindingAdapters;
import app.input.InputFilters;
import app.text.InputFilterBindingsKt;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Binds a DalratiaInputTextView together with a switch and a group. Dirty bits: 1 state object, 2
 * setEnabled, 4 setRequired, 8 setHint, 16 full invalidate. The masks are 17 = 16 | 1, 18 = 16 |
 * 2, 20 = 16 | 4 and 24 = 16 | 8.
 */
public class InputFieldBinding2 extends InputBaseBinding {

    // View ids mapped to their index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * The group is bound by tag at index 3, and its visibility follows the value passed to
     * setEnabled.
     */
    private final Group inputGroup;
    private long dirtyFlags;

    static {
        // The one view found by id lands at index 4 and becomes the TextView passed to the base
        // class.
        viewIdMap.put(2131362834, 4);
    }

    public InputFieldBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private InputFieldBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (DalratiaInputTextView) bindings[2], (SwitchCompat) bindings[1], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.inputView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        Group group = (Group) bindings[3];
        this.inputGroup = group;
        group.setTag(null);
        this.toggleSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask, so the first pass also applies the input filters and the
            // hint resource, which are set on no other pass.
            this.dirtyFlags = 16L;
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
        // Slot 0 is the only observed field: the state LiveData registered in setViewModelState.
        return onTextLiveDataChanged((MutableLiveData) object, fieldId);
    }

    private boolean onTextLiveDataChanged(MutableLiveData liveData, int fieldId) {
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
        // Variable ids map to setters: 32 is the state, 30 is setEnabled, 21 is setRequired and 31
        // is setHint. Any other id returns false.
        if (32 == variableId) {
            setViewModelState((MutableLiveData) variable);
            return true;
        } else if (30 == variableId) {
            setEnabled((Boolean) variable);
            return true;
        } else if (21 == variableId) {
            setRequired((Boolean) variable);
            return true;
        } else if (31 != variableId) {
            return false;
        } else {
            setHint((String) variable);
            return true;
        }
    }

    @Override // app.databinding.InputBaseBinding
    public void setRequired(Boolean required) {
        // The value is stored in the enabled field. executeBindings reads that field under mask 20
        // to set the input view's visibility and the switch's check.
        this.enabled = required;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override // app.databinding.InputBaseBinding
    public void setEnabled(Boolean enabled) {
        // The value is stored in the required field. executeBindings reads that field under mask
        // 18 to set the group's visibility.
        this.required = enabled;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override // app.databinding.InputBaseBinding
    public void setHint(String hint) {
        this.hint = hint;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override // app.databinding.InputBaseBinding
    public void setViewModelState(MutableLiveData viewModelState) {
        // Registering first swaps the observer from the old LiveData to this one. Passing null
        // drops the observation.
        updateLiveDataRegistration(0, viewModelState);
        this.viewModelState = viewModelState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirty;
        boolean groupVisible;
        boolean inputVisible;
        InputFilter[] inputFilters;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MutableLiveData viewModelState = this.viewModelState;
        Boolean requiredValue = this.required;
        Boolean enabledValue = this.enabled;
        String hint = this.hint;
        // valid becomes true only when a hint bit is set and the hint is null.
        boolean valid = false;
        if ((17 & dirty) != 0 && viewModelState != null) {
            // The value is only read and cast, not bound
            String text = (String) viewModelState.getValue();
        }
        if ((dirty & 16) != 0) {
            // The filters are built only on a full rebind. Otherwise the variable stays null, but
            // the same bit-16 check guards its use.
            inputFilters = InputFilters.INSTANCE.getEmailFilters();
        } else {
            inputFilters = null;
        }
        if ((18 & dirty) != 0) {
            groupVisible = ViewDataBinding.safeUnbox(requiredValue);
        } else {
            groupVisible = false;
        }
        if ((20 & dirty) != 0) {
            inputVisible = ViewDataBinding.safeUnbox(enabledValue);
        } else {
            inputVisible = false;
        }
        // For example, setHint(null) sets bit 8, clears the error and marks the input valid, while
        // setHint("x") shows "x" as the error and marks it not valid.
        if ((dirty & 24) != 0 && hint == null) {
            valid = true;
        }
        if ((dirty & 20) != 0) {
            // One Boolean drives both calls, and a null value unboxes to false, leaving the input
            // hidden and the switch unchecked.
            BindingAdapters.setVisible(this.inputView, inputVisible);
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, inputVisible);
        }
        if ((dirty & 16) != 0) {
            InputFilterBindingsKt.setDalratiaInputFilters(this.inputView, inputFilters);
            DalratiaInputTextView dalratiaInputTextView = this.inputView;
            // The visible hint comes from a fixed string resource. The hint field is used as the
            // error text, not as the hint.
            dalratiaInputTextView.setInputTextHint(dalratiaInputTextView.getResources().getString(2131952063));
        }
        if ((dirty & 24) != 0) {
            this.inputView.setInputTextError(hint);
            this.inputView.setInputTextValid(valid);
        }
        if ((17 & dirty) != 0) {
            // The input view gets the LiveData itself, not its value, and the value read above is
            // not used.
            this.inputView.setInputTextLiveData(viewModelState);
        }
        if ((dirty & 18) != 0) {
            BindingAdapters.setVisible(this.inputGroup, groupVisible);
        }
    }
}
