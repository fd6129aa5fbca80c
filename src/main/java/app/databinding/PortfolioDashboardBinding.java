/*
 * Drives a portfolio dashboard view from a PortfolioViewModel. setViewModel stores the model and
 * raises bit 0x40. executeBindings then reads six LiveData from the model, registers them under
 * local field slots 0 to 5 and takes their current values. After that, onFieldChange turns a
 * change in slot n into dirty bit 1<<n, so only the views that depend on that LiveData are
 * rebound. Two click listeners, built once in the constructor and installed on the initial pass,
 * route through onClick to openAlarms or openBellNotifications on the model set at click time. Bit
 * 0x80 marks the initial binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;

import com.skydoves.androidveil.VeilRecyclerFrameView;
import com.evdavel.dalratia.ProtoUser;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.resource.Resource;

public class PortfolioDashboardBinding extends PortfolioBinding implements ClickHandler.ClickCallback {

    /**
     * The views given slots 8 to 14 here are located by their view id during mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bulletinSecondHorizontal, 8);
        sViewsWithIds.put(R.id.bulletinFirstVertical, 9);
        sViewsWithIds.put(R.id.bulletinSecondVertical, 10);
        sViewsWithIds.put(R.id.dividerItems, 11);
        sViewsWithIds.put(R.id.labelSection, 12);
        sViewsWithIds.put(R.id.labelQuickBrowsingInfo, 13);
        sViewsWithIds.put(R.id.labelLoadingQuickBrowsing, 14);
    }
    // views
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * 15 is the number of binding slots, 0 to 14, that mapBindings fills.
     */
    public PortfolioDashboardBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    /**
     * The local field count 6 passed to the base class matches the six LiveData registration slots
     * used in executeBindings.
     */
    private PortfolioDashboardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 6
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (Barrier) bindings[12]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[11]
            , (View) bindings[8]
            , (MotionLayout) bindings[0]
            , (VeilRecyclerFrameView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            );
        this.mboundView8.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.motionLayout.setTag(null);
        this.recyclerIncidents.setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit is set, but 0x80 lies in every section mask (0xc1, 0xc2,
                // 0xc4, 0xc8, 0xd0, 0xe0). For example, 0x80 & 0xc1 = 0x80, so the first pass
                // reads all six LiveData and updates every view.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the id of the view model variable
        if (34 == variableId) {
            setViewModel((PortfolioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is also in every section mask, so a new model makes the next pass re-read and
     * re-register all six LiveData. The click listeners sit under mask 0x80 only and are not
     * reinstalled; they still reach the new model because onClick reads mViewModel at click time.
     */
    public void setViewModel(@Nullable PortfolioViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. A true result tells the base
     * class the binding is dirty, while an unknown slot returns false and triggers nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUnpaidCount((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedPortfolio((MediatorLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelUnpaidDebtsState((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelErrorMessage((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelUserProfile((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelLoadingState((LiveData) object, fieldId);
        }
        return false;
    }
    // field id 0 means that the whole object changed
    private boolean onChangeViewModelUnpaidCount(LiveData ViewModelUnpaidCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedPortfolio(MediatorLiveData ViewModelSelectedPortfolio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnpaidDebtsState(LiveData ViewModelUnpaidDebtsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(LiveData ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserProfile(LiveData ViewModelUserProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(LiveData ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock, so a LiveData change arriving
        // mid-pass is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PortfolioViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the model or a LiveData is null.
        boolean viewModelSelectedPortfolioValue = false;
        boolean viewModelLoadingStateValue = false;
        boolean unpaidCountPositive = false;
        String viewModelUserProfileGetIdentifier = null;
        String welcomeMessage = null;
        String unpaidCountText = null;
        LiveData viewModelUnpaidDebtsState = null;
        LiveData viewModelErrorMessage = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the initial bit 0x80, the model bit 0x40 and the unpaid-count bit 0x1.
            if ((dirtyFlags & 0xc1L) != 0) {
                    LiveData viewModelUnpaidCount = null;
                    if (viewModel != null) {
                        // read viewModel.unpaidCount
                        viewModelUnpaidCount = viewModel.getUnpaidCount();
                    }
                    // Registering in slot 0 replaces whatever LiveData was observed there before,
                    // so a swapped model's old LiveData no longer triggers this binding; a null
                    // argument drops the old registration.
                    updateLiveDataRegistration(0, viewModelUnpaidCount);

                    Integer value = null;
                    if (viewModelUnpaidCount != null) {
                        // read viewModel.unpaidCount.value
                        value = (Integer) viewModelUnpaidCount.getValue();
                    }

                    // Example: a value of null gives text null and count 0, so the flag is false.
                    // A value of 3 gives "3" and true. A value of 0 gives "0" but false, because
                    // only counts above zero set the flag.
                    int count = ViewDataBinding.safeUnbox(value);
                    unpaidCountText = value != null ? value.toString() : null;
                    unpaidCountPositive = count > 0;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    LiveData viewModelSelectedPortfolio = null;
                    if (viewModel != null) {
                        // read viewModel.selectedPortfolio
                        viewModelSelectedPortfolio = viewModel.getSelectedPortfolio();
                    }
                    updateLiveDataRegistration(1, viewModelSelectedPortfolio);

                    // A null LiveData or a null value unboxes to false.
                    viewModelSelectedPortfolioValue = ViewDataBinding.safeUnbox(
                            viewModelSelectedPortfolio != null ? (Boolean) viewModelSelectedPortfolio.getValue() : null);
            }
            // The LiveData itself, not its value, is kept in the outer variable because
            // bindVeilRecycler below receives the whole LiveData.
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.unpaidDebtsState
                        viewModelUnpaidDebtsState = viewModel.getUnpaidDebtsState();
                    }
                    updateLiveDataRegistration(2, viewModelUnpaidDebtsState);

                    if (viewModelUnpaidDebtsState != null) {
                        Resource resource = (Resource) viewModelUnpaidDebtsState.getValue();
                    }
            }
            // As with the debts state, the error LiveData object is passed whole to
            // bindLoadingVisibility.
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(3, viewModelErrorMessage);

                    if (viewModelErrorMessage != null) {
                        Resource resource = (Resource) viewModelErrorMessage.getValue();
                    }
            }
            // Mask 0xd0 adds the user-profile bit 0x10 to 0xc0.
            if ((dirtyFlags & 0xd0L) != 0) {
                    LiveData viewModelUserProfile = null;
                    if (viewModel != null) {
                        // read viewModel.userProfile
                        viewModelUserProfile = viewModel.getUserProfile();
                    }
                    updateLiveDataRegistration(4, viewModelUserProfile);

                    ProtoUser viewModelUserProfileGet = null;
                    if (viewModelUserProfile != null) {
                        viewModelUserProfileGet = (ProtoUser) viewModelUserProfile.getValue();
                    }

                    String viewModelUserProfileGetFullName = null;
                    // With no profile, both the full name and the identifier stay null; the null
                    // name still goes into the format call below.
                    if (viewModelUserProfileGet != null) {
                        viewModelUserProfileGetFullName = viewModelUserProfileGet.getFullName();
                        viewModelUserProfileGetIdentifier = viewModelUserProfileGet.getIdentifier();
                    }

                    // welcome text template filled with the user's full name
                    welcomeMessage = String.format(footerText.getResources().getString(2131952229), viewModelUserProfileGetFullName);
            }
            // Mask 0xe0 adds the loading-state bit 0x20 to 0xc0.
            if ((dirtyFlags & 0xe0L) != 0) {
                    LiveData viewModelLoadingState = null;
                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    updateLiveDataRegistration(5, viewModelLoadingState);

                    viewModelLoadingStateValue = ViewDataBinding.safeUnbox(
                            viewModelLoadingState != null ? (Boolean) viewModelLoadingState.getValue() : null);
            }
        }
        // Listeners are installed only on the initial pass; later model or LiveData changes never
        // reinstall them.
        if ((dirtyFlags & 0x80L) != 0) {
            DebouncedClickListener.install(this.mboundView8, mCallback2);
            DebouncedClickListener.install(this.mboundView7, mCallback1);
        }
        // Each view update uses the same mask as the section that computed its value, so a view is
        // touched only when a value it depends on was recomputed in this pass.
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdapters.setVisible(this.mboundView8, viewModelSelectedPortfolioValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingAdapters.setVisible(this.mboundView4, viewModelLoadingStateValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingAdapters.bindLoadingVisibility(this.divider, viewModelErrorMessage);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            BindingAdapters.setVisible(this.mboundView2, unpaidCountPositive);
            TextViewBindingAdapter.setText(this.mboundView2, unpaidCountText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdapters.bindVeilRecycler(this.recyclerIncidents, viewModelUnpaidDebtsState);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelUserProfileGetIdentifier);
            TextViewBindingAdapter.setText(this.footerText, welcomeMessage);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                PortfolioViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openBellNotifications();
                }
            }
        } else {
            PortfolioViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.openAlarms();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.unpaidCount
        flag 1 (0x2L): viewModel.selectedPortfolio
        flag 2 (0x4L): viewModel.unpaidDebtsState
        flag 3 (0x8L): viewModel.errorMessage
        flag 4 (0x10L): viewModel.userProfile
        flag 5 (0x20L): viewModel.loadingState
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): initial binding
    flag mapping end*/
}
