/*
 * Fills the institution details screen from the view model's details LiveData: the name, the phone
 * through setUnderlinedText and the URL text, with two groups shown or hidden by whether a phone
 * and a URL are present. setViewModel, a change in the observed LiveData and invalidateAll each
 * set a dirty bit under the lock and request a rebind. executeBindings reads and clears the bits,
 * re-registers the LiveData observer and applies the values. Click listeners installed on a full
 * refresh forward to onClick, which calls the view model by source id.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.institution.InstitutionDetailsViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.domain.models.InstitutionDetails;

public class InstitutionDetailsBindingImpl extends InstitutionDetailsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to a slot in the bindings array, so mapBindings can reach
        // views without a binding tag; slots 7 to 12 are filled this way.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362270, 7);
        sViewsWithIds.put(2131362269, 8);
        sViewsWithIds.put(2131362853, 9);
        sViewsWithIds.put(2131362800, 10);
        sViewsWithIds.put(2131362802, 11);
        sViewsWithIds.put(2131362804, 12);
    }

    // views
    @NonNull
    private final ScrollView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 details LiveData changed, 0x2 view model replaced, 0x4 full refresh.
     */
    private long mDirtyFlags = -1L;

    public InstitutionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private InstitutionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the one slot used to observe the details LiveData.
        // Arguments go by slot, so titleText gets slot 10 and descriptionText gets slot 9.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[4], (Guideline) bindings[8]
                , (Guideline) bindings[7], (Group) bindings[5]
                , (TextView) bindings[10], (TextView) bindings[1]
                , (TextView) bindings[11], (TextView) bindings[2]
                , (TextView) bindings[12], (TextView) bindings[3]
                , (TextView) bindings[9], (Group) bindings[6]);
        this.actionButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.contentGroup.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.addressText.setTag(null);
        this.infoGroup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // Each ClickHandler gets this binding and the source id that onClick switches on.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 34 is accepted; any other id returns false.
        if (34 == variableId) {
            setViewModel((InstitutionDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable InstitutionDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstitutionDetailsViewModel viewModel = this.mViewModel;
        // Mask 0x7 matches any of the three primary bits, so every cause of a rebind re-reads the
        // details.
        long detailsDirtyFlags = dirtyFlags & 0x7L;
        boolean hasPhone = false;
        String phoneTextValue = null;
        String detailsName;
        String detailsPhone;
        boolean hasUrl;
        String detailsUrl;

        if (detailsDirtyFlags != 0) {
            LiveData viewModelDetails;
            if (viewModel != null) {
                viewModelDetails = viewModel.getDetails();
            } else {
                viewModelDetails = null;
            }
            // Registering on each pass moves the observer to the current view model's LiveData. A
            // null unregisters the slot, so later changes to an old LiveData no longer set 0x1.
            updateLiveDataRegistration(0, viewModelDetails);
            InstitutionDetails details;
            if (viewModelDetails != null) {
                details = (InstitutionDetails) viewModelDetails.getValue();
            } else {
                details = null;
            }
            if (details != null) {
                detailsUrl = details.getUrl();
                detailsName = details.getName();
                detailsPhone = details.getPhone();
            } else {
                detailsPhone = null;
                detailsUrl = null;
                detailsName = null;
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing details object, a null
            // phone and an empty phone all count as absent.
            boolean urlEmpty = TextUtils.isEmpty(detailsUrl);
            boolean phoneEmpty = TextUtils.isEmpty(detailsPhone);
            hasUrl = !urlEmpty;
            hasPhone = !phoneEmpty;
            if (detailsDirtyFlags != 0) {
                if (!urlEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (!phoneEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            hasUrl = false;
            detailsPhone = null;
            detailsUrl = null;
            detailsName = null;
        }
        long bindingDirtyFlags = dirtyFlags & 0x7L;
        String urlTextValue;
        if (bindingDirtyFlags != 0) {
            // Example: a null phone gives hasPhone false, so phoneTextValue is "" and contentGroup
            // is hidden. A phone of "555" is shown as given, with the group visible.
            phoneTextValue = !hasPhone ? "" : detailsPhone;
            urlTextValue = hasUrl ? detailsUrl : "";
        } else {
            urlTextValue = null;
        }
        // The listeners and the phone text visibility are set only on a full refresh, which the
        // constructor triggers, so data changes do not reinstall them.
        if ((dirtyFlags & 0x4L) != 0) {
            DebouncedClickListener.install(this.actionButton, mCallback2);
            DebouncedClickListener.install(this.phoneText, mCallback1);
            BindingAdapters.bindTextVisibility(this.phoneText, true);
        }
        if (bindingDirtyFlags != 0) {
            BindingAdapters.setVisible(this.contentGroup, hasPhone);
            TextViewBindingAdapter.setText(this.nameText, detailsName);
            BindingAdapters.setUnderlinedText(this.phoneText, phoneTextValue);
            // addressText receives the URL value, and infoGroup visibility follows whether a URL
            // is present.
            TextViewBindingAdapter.setText(this.addressText, urlTextValue);
            BindingAdapters.setVisible(this.infoGroup, hasUrl);
        }
    }

    /**
     * Only fieldId 0 marks the details as changed; any other id returns false and no rebind
     * follows.
     */
    private boolean onChangeData0(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source id 1 comes from phoneText and 2 from actionButton; with no view model attached, a
        // click does nothing.
        switch (sourceId) {
            case 1: {
                InstitutionDetailsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.clickPhoneNumber();
                }
                break;
            }
            case 2: {
                InstitutionDetailsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onLinkOpenClicked();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData0((LiveData) object, fieldId);
        }
        return false;
    }
}
