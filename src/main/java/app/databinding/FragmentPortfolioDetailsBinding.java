/*
 * Binds the portfolio details screen to a PortfolioDetailsViewModel: a taxes flag decides which of
 * the veil layout and the scroll content gets true, and a title LiveData holding a string resource
 * id fills labelValue. Setting the view model, a change in either observed LiveData, or full
 * invalidation sets bits in mDirtyFlags and requests a rebind. executeBindings clears the bits
 * under the lock and updates only matching views. Clicks on labelTitle and cardSummary go through
 * ClickHandler objects with source ids 1 and 2 and end in onClick.
 */
package app.databinding;

import android.view.View;

import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.viewmodel.CoroutineViewModel;
import com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsViewModel;

public class FragmentPortfolioDetailsBinding extends app.databinding.PortfolioDetailsBinding implements callback.ClickHandler.ClickCallback {

    /**
     * Gives mapBindings the slots (6 to 9) for the views it finds by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131362270, 6);
        sViewsWithIds.put(2131362269, 7);
        sViewsWithIds.put(2131362844, 8);
        sViewsWithIds.put(2131362149, 9);
    }
    /**
     * Bits: 0x1 taxes LiveData, 0x2 title LiveData, 0x4 view model, 0x8 full invalidation.
     * executeBindings adds 0x10 or 0x20 to its local copy to record whether a title is present.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentPortfolioDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentPortfolioDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 is the taxes LiveData and slot 1 the title LiveData.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.skydoves.androidveil.VeilLayout) bindings[5]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            );
        this.veilLayout.setTag(null);
        this.layoutMotion.setTag(null);
        this.scrollContent.setTag(null);
        this.labelTitle.setTag(null);
        this.labelValue.setTag(null);
        this.cardSummary.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new callback.ClickHandler(this, 1);
        mCallback2 = new callback.ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside every mask used in executeBindings, so this one bit refreshes
                // every view and installs both click listeners.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 34 is accepted; any other id returns false.
            if (34 == variableId) {
                setDetails((PortfolioDetailsViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setDetails(PortfolioDetailsViewModel Details) {
        // Stored in the inherited mViewModel field; bit 0x4 makes the next bind reread both
        // LiveData.
        this.mViewModel = Details;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTotalData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeVisibility((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotalData(androidx.lifecycle.LiveData ViewModelTotalData, int fieldId) {
        // Only fieldId 0 marks the taxes bit; other ids return false and request no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVisibility(androidx.lifecycle.LiveData ViewModelVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PortfolioDetailsViewModel viewModel = mViewModel;
        java.lang.String titleText = null;
        boolean hasTaxes;
        boolean noTaxes;
        boolean hasTitle;
        int titleRes;

        // 0xf covers the four stored bits; 0xd is taxes, view model or full invalidation; 0xe is
        // title, view model or full invalidation.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelHasTaxes = null;
                if (viewModel != null) {
                    viewModelHasTaxes = viewModel.getHasTaxes();
                }
                updateLiveDataRegistration(0, viewModelHasTaxes);
                // A null LiveData or a null value unboxes to false, so noTaxes is true: veilLayout
                // gets true and scrollContent false.
                hasTaxes = safeUnbox(viewModelHasTaxes != null ? (Boolean) viewModelHasTaxes.getValue() : null);
                noTaxes = safeUnbox(!hasTaxes);
            } else {
                hasTaxes = false;
                noTaxes = false;
            }
            long titleDirtyFlags = dirtyFlags & 0xeL;
            if (titleDirtyFlags != 0) {
                LiveData viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                // hasTitle starts true and drops to false when the resource id is 0; a null
                // LiveData or a null value also unboxes to 0.
                hasTitle = true;
                updateLiveDataRegistration(1, viewModelTitle);
                titleRes = safeUnbox(viewModelTitle != null ? (Integer) viewModelTitle.getValue() : null);
                if (titleRes == 0) {
                    hasTitle = false;
                }
                // Records the outcome in the local flags: 0x20 means there is a resource id to
                // resolve, 0x10 means there is none.
                if (titleDirtyFlags != 0) {
                    if (hasTitle) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            } else {
                titleRes = 0;
                hasTitle = false;
            }
        } else {
            hasTaxes = false;
            titleRes = 0;
            noTaxes = false;
            hasTitle = false;
        }
        // the title resource is only resolved when it is set
        java.lang.String titleString = (dirtyFlags & 0x20L) != 0 ? getRoot().getContext().getString(titleRes) : null;
        long titleDirty = dirtyFlags & 0xeL;
        if (titleDirty != 0) {
            // Example: a value of 0 sets 0x10, titleString stays null and labelValue gets the
            // empty string; a non-zero id sets 0x20, getString resolves it through the root view's
            // context, and that string becomes titleText.
            titleText = !hasTitle ? "" : titleString;
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // noTaxes is the negation of hasTaxes, so exactly one of the two views is passed true.
            BindingAdapters.setVisible(this.veilLayout, noTaxes);
            BindingAdapters.setVisible(this.scrollContent, hasTaxes);
        }
        // Listeners go in only on full invalidation; they read mViewModel when clicked, so a new
        // view model needs no reinstall.
        if ((dirtyFlags & 0x8L) != 0) {
            DebouncedClickListener.install(this.labelTitle, mCallback3);
            DebouncedClickListener.install(this.cardSummary, mCallback2);
        }
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.labelValue, titleText);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the ClickHandler ids from the constructor; any other id does nothing,
        // and a null view model drops the click in both cases.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                CoroutineViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitUnitEvent();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                PortfolioDetailsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.postNavigateBackEvent();
                }
                break;
            }
        }
    }
}
