/*
 * Binds a profile view model to the panel. The info button's visibility follows one LiveData, the
 * address and email texts follow a user LiveData, and three click listeners call back into the
 * view model. setViewModel marks bit 4; executeBindings then fetches both LiveData objects,
 * registers them in observer slots 0 and 1, and reads their current values. When an observed
 * LiveData changes, onFieldChange maps its slot to dirty bit 1 or 2, so the next pass refreshes
 * only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evdavel.dalratia.ProtoUser;

import app.viewmodel.CoroutineViewModel;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import profile.ProfileViewModel;

public class TaxPanelBindingImpl extends TaxPanelBindingBase implements ClickHandler.ClickCallback {
    /**
     * Slots 6 to 14 come from these id mappings. Slots 1 to 5 come from binding tags, and they are
     * the views this binding writes to or listens on.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362270, 6);
        sViewsWithIds.put(2131362269, 7);
        sViewsWithIds.put(2131362853, 8);
        sViewsWithIds.put(2131362777, 9);
        sViewsWithIds.put(2131362016, 10);
        sViewsWithIds.put(2131362884, 11);
        sViewsWithIds.put(2131362748, 12);
        sViewsWithIds.put(2131362887, 13);
        sViewsWithIds.put(2131361989, 14);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public TaxPanelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private TaxPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 2 is the number of observed fields, which matches the two LiveData slots used in
        // executeBindings.
        super(bindingComponent, root, 2, (Group) views[14], (Barrier) views[10], (Guideline) views[7], (Guideline) views[6], (ImageButton) views[3], (TextView) views[12], (TextView) views[4], (TextView) views[1], (TextView) views[5], (TextView) views[9], (TextView) views[2], (TextView) views[8], (View) views[11], (View) views[13]);
        infoButton.setTag(null);
        mboundView0 = (ConstraintLayout) views[0];
        mboundView0.setTag(null);
        addressText.setTag(null);
        editAddressText.setTag(null);
        editEmailText.setTag(null);
        emailText.setTag(null);
        setRootTag(root);

        // Listener ids do not follow field names: mCallback1 carries id 2 for onInfoClick,
        // mCallback2 carries id 3 for onEditEmailClick, and mCallback3 carries id 1 for
        // emitUnitEvent. executeBindings installs them on the info button, the edit-email text and
        // the edit-address text.
        mCallback1 = new ClickHandler(this, 2);
        mCallback2 = new ClickHandler(this, 3);
        mCallback3 = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Called with the framework field id; only id 0 marks bit 1 and reports a change.
     */
    private boolean onChangeTaxLiveData(LiveData<Boolean> taxLiveData, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserLiveData(LiveData<ProtoUser> userLiveData, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the info-visibility LiveData and slot 1 holds the user LiveData, as registered
     * in executeBindings; other slots report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeUserLiveData((LiveData) object, fieldId);
        }
        return onChangeTaxLiveData((LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 != variableId) {
            return false;
        }
        setViewModel((ProfileViewModel) variable);
        return true;
    }

    /**
     * Bit 4 is in both masks 13 and 14, so a new view model refreshes the info button and the user
     * texts and re-registers both LiveData observers.
     */
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Id 1 calls emitUnitEvent through the CoroutineViewModel supertype, id 2 calls onInfoClick
     * and id 3 calls onEditEmailClick. Each does nothing while no view model is set.
     */
    @Override
    public final void onClick(int callbackId, View view) {
        if (callbackId != 1) {
            if (callbackId != 2) {
                if (callbackId == 3) {
                    ProfileViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.onEditEmailClick();
                    }
                }
            } else {
                ProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onInfoClick();
                }
            }
        } else {
            CoroutineViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.emitUnitEvent();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Dirty bits: 1 info button visibility, 2 user, 4 viewModel, 8 full rebind
        ProfileViewModel viewModel = this.viewModel;
        String str = null;
        String str2 = null;
        boolean z = false;
        // Mask 15 matches any bit. Inside, mask 13 (bits 1, 4, 8) covers the info button and mask
        // 14 (bits 2, 4, 8) covers the user texts, so a user change does not touch the button.
        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & 13L) != 0) {
                LiveData<Boolean> liveData = viewModel != null ? viewModel.getInfoButtonVisible() : null;
                // Registering replaces whatever LiveData was in slot 0, so after a view model
                // change only the new LiveData notifies this binding; a null LiveData clears the
                // slot.
                updateLiveDataRegistration(0, liveData);
                Boolean bool = liveData != null ? (Boolean) liveData.getValue() : null;
                // A null view model, LiveData or value unboxes to false.
                z = ViewDataBinding.safeUnbox((Boolean) bool);
            }
            if ((dirtyFlags & 14L) != 0) {
                LiveData<ProtoUser> liveData2 = viewModel != null ? viewModel.getUser() : null;
                updateLiveDataRegistration(1, liveData2);
                ProtoUser protoUser = liveData2 != null ? liveData2.getValue() : null;
                // A null user leaves both the address and the email null, which clears both texts.
                if (protoUser != null) {
                    str = protoUser.getAddress();
                    str2 = protoUser.getEmail();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
        }
        if ((dirtyFlags & 13L) != 0) {
            BindingAdapters.setVisible(this.infoButton, z);
        }
        // The listeners are final, so they are installed only on a full rebind.
        if ((dirtyFlags & 8L) != 0) {
            DebouncedClickListener.install(this.infoButton, mCallback1);
            DebouncedClickListener.install(this.editAddressText, mCallback3);
            DebouncedClickListener.install(this.editEmailText, mCallback2);
        }
        if ((dirtyFlags & 14L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, str);
            TextViewBindingAdapter.setText(this.emailText, str2);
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
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
