/*
 * Binds a PinLoginViewModel to the PIN login screen. Five of its LiveData values are observed as
 * local fields 0 to 4 (PIN entry, not-loading, biometric ready, events, display name), each with
 * its own dirty bit 1, 2, 4, 8 or 16, while bit 32 marks a new view model and 64 a full bind.
 * Changes set bits through onFieldChange or setPinViewModel; executeBindings clears the mask,
 * re-registers the LiveData it reads from the current model and updates only the matching views.
 * Clicks on the hint and label views reach onClick through ClickHandler source ids and are
 * forwarded to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import callback.ClickHandler;
import app.telrivio.UnitValue;
import app.resource.Resource;
import app.viewmodel.CoroutineViewModel;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.common.views.DalratiaPinKeyboard;
import com.evdavel.dalratia.common.views.ScrollAwareWebView;
import com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel;

/**
 * ClickCallback lets the shared ClickHandler listeners call back into onClick with their source
 * id.
 */
public class PinLoginFragmentBinding extends PinLoginBinding implements ClickHandler.ClickCallback {

    /**
     * Views with no binding expression, keyed by resource id to slots 7 and 8 of the 9-entry
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separatorPin, 7);
        sViewsWithIds.put(R.id.biometricIcon, 8);
    }

    /**
     * Handler for source id 2; executeBindings installs it on labelView during a full bind.
     */
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Handler for source id 1; executeBindings installs it on hintView during a full bind.
     */
    @NonNull
    private final View.OnClickListener mCallback3;
    /**
     * Created on the first bind that has a view model and reused after that, with only its stored
     * model replaced.
     */
    @Nullable
    private PinLoginCallback mCallbackOnBiometricClickAppProfile;
    /**
     * Dirty bits: 1 to 16 for the observed LiveData, 32 for the view model and 64 for a full bind.
     */
    private long mDirtyFlags;
    /**
     * ConstraintLayout from slot 1; its visibility follows the events LiveData.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * ScrollView root from slot 0; only its tag is cleared.
     */
    @NonNull
    private final ScrollView mboundView01;

    public PinLoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PinLoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData local fields that executeBindings registers.
        super(bindingComponent, root, 5, (DalratiaPinKeyboard) bindings[5], (ImageView) bindings[8], (View) bindings[7], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[4], (ScrollAwareWebView) bindings[3]);
        // Stays -1 until invalidateAll below narrows the mask to 64.
        this.mDirtyFlags = -1;
        this.keyboard.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView01 = (ScrollView) bindings[0];
        this.mboundView01.setTag(null);
        this.hintView.setTag(null);
        this.labelView.setTag(null);
        this.errorView.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // These source ids must match the cases in handleClick. Id 2 calls onForgotPin and id 1
        // calls emitUnitEvent (back).
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback3 = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Each handler sets its bit only for fieldId 0, the whole-value change of its LiveData, and
     * returns true to request a rebind; bit 4 here is the biometric-ready value.
     */
    private boolean onLiveData2Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 16 is the display name.
     */
    private boolean onLiveData4Changed(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 2 is the not-loading value.
     */
    private boolean onLiveData1Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 8 is the events LiveData.
     */
    private boolean onLiveData3Changed(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 1 is the PIN entry.
     */
    private boolean onLiveData0Changed(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateLiveDataRegistration calls in executeBindings: 0 PIN entry, 1
        // not-loading, 2 biometric ready, 3 events, 4 display name.
        switch (localFieldId) {
            case 0:
                return onLiveData0Changed((LiveData) object, fieldId);
            case 1:
                return onLiveData1Changed((LiveData) object, fieldId);
            case 2:
                return onLiveData2Changed((LiveData) object, fieldId);
            case 3:
                return onLiveData3Changed((LiveData) object, fieldId);
            case 4:
                return onLiveData4Changed((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        // Only variable id 34 is known; any other id returns false.
        if (34 != variableId) {
            return false;
        }
        setPinViewModel((PinLoginViewModel) viewModel);
        return true;
    }

    /**
     * Sets bit 32, which is in every mask in executeBindings that reads the view model, so each
     * LiveData is registered against the new model on the next pass.
     */
    public void setPinViewModel(PinLoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int source, View view) {
        // A click that arrives while no view model is bound does nothing.
        PinLoginViewModel vm;
        switch (source) {
            case 1:
                // Source 1, from the hint view, calls emitUnitEvent, which the view model inherits
                // from CoroutineViewModel.
                CoroutineViewModel baseViewModel = this.viewModel;
                if (baseViewModel != null) {
                    baseViewModel.emitUnitEvent();
                    return;
                }
                return;
            case 2:
                vm = this.viewModel;
                if (vm != null) {
                    vm.onForgotPin();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        String stringValue;
        String textValue;
        boolean loading;
        boolean isBiometricEnabled;
        Function1 observer;
        PinLoginCallback callback;
        LiveData resourceLiveData;
        long dirty;
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PinLoginViewModel viewModel = this.viewModel;
        String str;
        // 127 is every bit; 97, 96, 98, 100, 104 and 112 each join 32 and 64 with one LiveData
        // bit, so a new model or a full bind refreshes every value.
        if ((dirty & 127) != 0) {
            if ((dirty & 97) != 0) {
                LiveData<String> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getPinEntry();
                } else {
                    liveData = null;
                }
                // Switches observation of local id 0 to the current model's LiveData, so later
                // changes to it set bit 1.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    textValue = (String) liveData.getValue();
                } else {
                    textValue = null;
                }
            } else {
                textValue = null;
            }
            // The submit handler and the biometric callback both need a model; without one both
            // stay null when passed to bindPinKeyboard.
            if ((dirty & 96) != 0 && viewModel != null) {
                observer = viewModel.getPinSubmitHandler();
                if (this.mCallbackOnBiometricClickAppProfile == null) {
                    callback = new PinLoginCallback();
                    this.mCallbackOnBiometricClickAppProfile = callback;
                } else {
                    callback = this.mCallbackOnBiometricClickAppProfile;
                }
                // setValue returns the same instance for a non-null model, so the cached adapter
                // now points at this model.
                callback = callback.setValue(viewModel);
            } else {
                callback = null;
                observer = null;
            }
            if ((dirty & 98) != 0) {
                LiveData<Boolean> loadingLiveData;
                if (viewModel != null) {
                    loadingLiveData = viewModel.getNotLoading();
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(1, loadingLiveData);
                // The view model tells notLoading; safeUnbox turns a missing value into false, so an
                // unset value counts as loading.
                if (ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null)) {
                    loading = false;
                } else {
                    loading = true;
                }
            } else {
                loading = false;
            }
            if ((dirty & 100) != 0) {
                LiveData<Boolean> biometricEnableLiveData;
                if (viewModel != null) {
                    biometricEnableLiveData = viewModel.getBiometricReady();
                } else {
                    biometricEnableLiveData = null;
                }
                updateLiveDataRegistration(2, biometricEnableLiveData);
                // safeUnbox turns a missing value into false, so biometrics stay disabled until
                // the LiveData holds true.
                isBiometricEnabled = ViewDataBinding.safeUnbox(biometricEnableLiveData != null ? (Boolean) biometricEnableLiveData.getValue() : null);
            } else {
                isBiometricEnabled = false;
            }
            if ((dirty & 104) != 0) {
                if (viewModel != null) {
                    resourceLiveData = viewModel.getEvents2();
                } else {
                    resourceLiveData = null;
                }
                // The events LiveData itself, not its value, goes to bindLoadingVisibility below.
                updateLiveDataRegistration(3, resourceLiveData);
                if (resourceLiveData != null) {
                    Resource resourceValue = (Resource) resourceLiveData.getValue();
                }
            } else {
                resourceLiveData = null;
            }
            if ((dirty & 112) != 0) {
                LiveData<String> liveData3;
                if (viewModel != null) {
                    liveData3 = viewModel.getUserDisplayName();
                } else {
                    liveData3 = null;
                }
                updateLiveDataRegistration(4, liveData3);
                if (liveData3 != null) {
                    stringValue = (String) liveData3.getValue();
                } else {
                    stringValue = null;
                }
                // The display name fills the pin_create_login string, which is shown in errorView.
                str = String.format(this.errorView.getResources().getString(R.string.pin_create_login), stringValue);
            } else {
                str = null;
            }
        } else {
            str = null;
            callback = null;
            loading = false;
            observer = null;
            textValue = null;
            isBiometricEnabled = false;
            resourceLiveData = null;
        }
        // Each view update has its own mask, so a change in one LiveData leaves the other views
        // untouched.
        if ((dirty & 100) != 0) {
            this.keyboard.setBiometricEnabled(isBiometricEnabled);
        }
        if ((dirty & 97) != 0) {
            this.keyboard.setPin(textValue);
        }
        if ((dirty & 96) != 0) {
            BindingAdapters.bindPinKeyboard(this.keyboard, observer, callback);
        }
        if ((dirty & 104) != 0) {
            BindingAdapters.bindLoadingVisibility(this.mboundView0, resourceLiveData);
        }
        if ((dirty & 98) != 0) {
            // The hint view becomes invisible while loading, that is, whenever notLoading is not
            // true.
            BindingAdapters.setInvisible(this.hintView, loading);
        }
        // Bit 64 comes from invalidateAll, so the listeners are installed and the web view hidden
        // once per full bind.
        if ((dirty & 64) != 0) {
            DebouncedClickListener.install(this.hintView, this.mCallback3);
            DebouncedClickListener.install(this.labelView, this.mCallback2);
            BindingAdapters.setVisible(this.webView, false);
        }
        if ((dirty & 112) != 0) {
            TextViewBindingAdapter.setText(this.errorView, str);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    /**
     * Adapts onBiometricClick to Function0. invoke requires setValue to have stored a non-null
     * model and always returns null.
     */
    public static class PinLoginCallback implements Function0 {
        /**
         * Set by setValue on each bind that has a model; invoke dereferences it directly.
         */
        private PinLoginViewModel value;

        @Override
        public UnitValue invoke() {
            this.value.onBiometricClick();
            return null;
        }

        /**
         * Returning null for a null model lets the caller pass no callback rather than one holding
         * a null model.
         */
        public PinLoginCallback setValue(PinLoginViewModel value2) {
            this.value = value2;
            if (value2 == null) {
                return null;
            }
            return this;
        }
    }
}
