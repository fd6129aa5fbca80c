/*
 * Binds a PIN keyboard to a LoginViewModel. setPinViewModel stores the model and marks 0x2.
 * executeBindings then registers the model's getErrorText LiveData in slot 0, feeds its string to
 * the keyboard's setPin, and passes the model's onPinEntered function to
 * BindingAdapters.bindPinKeyboard. Later changes to that LiveData arrive through onFieldChange and
 * update the pin without fetching the callback again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.fragment.changepin.LoginViewModel;
import kotlin.jvm.functions.Function1;
import app.input.BindingAdapters;
import app.login.BasePinViewModel;

import com.evdavel.dalratia.common.views.DalratiaPinKeyboard;

public class PinKeyboardBindingImpl2 extends PinKeyboardBinding3 {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0x1 tracks the pin LiveData, 0x2 the view model, 0x4 a full rebind.
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    static {
        // Places the view with this id at bindings index 2, the status TextView, which is reached
        // by id.
        sViewsWithIds.put(2131362853, 2);
    }

    public PinKeyboardBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PinKeyboardBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 matches the single LiveData slot, index 0, used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1, (DalratiaPinKeyboard) bindings[1], (TextView) bindings[2]);
        pinKeyboard.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onPinChanged(LiveData pin, int fieldId) {
        // When 0x1 is the only bit set, the next pass reruns just the setPin block, because 0x1 is
        // in mask 7 but not in 6 or 4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onPinChanged((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (34 == variableId) {
            setPinViewModel((LoginViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPinViewModel(LoginViewModel viewModel) {
        // The model is stored before 0x2 is marked, so the pass that follows reads the new model.
        mPinViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BasePinViewModel viewModel = mPinViewModel;
        // 7 covers all three bits: LiveData change, new model and full rebind.
        long pinFlags = 7L & dirtyFlags;
        Function1 onPinEntered;
        String pin;
        if (pinFlags != 0L) {
            // The callback is fetched only for 0x2 or 0x4. On a pin-only change it stays null, but
            // the bindPinKeyboard block is skipped then too, because it uses the same mask 6.
            onPinEntered = (dirtyFlags & 6L) != 0L && viewModel != null ? viewModel.getOnPinEntered() : null;
            LiveData pinLiveData;
            if (viewModel != null) {
                pinLiveData = viewModel.getErrorText();
            } else {
                pinLiveData = null;
            }
            // Re-registering slot 0 on each such pass lets a new model's LiveData replace the old
            // one as the observed source.
            updateLiveDataRegistration(0, pinLiveData);
            pin = pinLiveData != null ? (String) pinLiveData.getValue() : null;
        } else {
            pin = null;
            onPinEntered = null;
        }
        // Set on full rebind only, independent of the model.
        if ((4L & dirtyFlags) != 0L) {
            pinKeyboard.setBiometricEnabled(false);
        }
        if (pinFlags != 0L) {
            pinKeyboard.setPin(pin);
        }
        if ((dirtyFlags & 6L) != 0L) {
            BindingAdapters.bindPinKeyboard(pinKeyboard, onPinEntered, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 lies in masks 7 and 6 and the full-rebind check, so all three blocks run. For the
            // same reason, dropping other pending bits by assignment loses nothing.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
