/*
 * Wires six clickable views of the welcome screen to WelcomeViewModel actions. Six ClickHandler
 * objects are created with this binding and the numbers 1 to 6, and they are installed on the
 * views during a full rebind. onClick switches on sourceId over the same numbers to pick the view
 * model method. The view model is looked up at click time, so setWelcomeViewModel only stores it,
 * and the dirty bit it sets leads to no view update.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.ui.welcome.WelcomeViewModel;

import app.input.DebouncedClickListener;
import callback.ClickHandler;

public class WelcomeBinding extends WelcomeBaseBinding implements ClickHandler.ClickCallback {

    /**
     * Ids map to slots 7 to 18. Slots 0 to 6 are reached through binding tags, and those are
     * exactly the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131362149, 7);
        sViewsWithIds.put(2131362270, 8);
        sViewsWithIds.put(2131362269, 9);
        sViewsWithIds.put(2131362341, 10);
        sViewsWithIds.put(2131362336, 11);
        sViewsWithIds.put(2131362344, 12);
        sViewsWithIds.put(2131362853, 13);
        sViewsWithIds.put(2131362844, 14);
        sViewsWithIds.put(2131362264, 15);
        sViewsWithIds.put(2131362765, 16);
        sViewsWithIds.put(2131362293, 17);
        sViewsWithIds.put(2131362877, 18);
    }
    // 0x1 view model, 0x2 full rebind
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // listeners
    private final View.OnClickListener mOnClickListener6;
    private final View.OnClickListener mOnClickListener4;
    private final View.OnClickListener mOnClickListener2;
    private final View.OnClickListener mOnClickListener1;
    private final View.OnClickListener mOnClickListener5;
    private final View.OnClickListener mOnClickListener3;

    public WelcomeBinding(
            DataBindingComponent bindingComponent, View root) {
        // 19 slots, indexes 0 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19,
                null, sViewsWithIds));
    }
    private WelcomeBinding(DataBindingComponent bindingComponent, View root,
            Object[] views) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) views[2]
            , (com.google.android.material.button.MaterialButton) views[3]
            , (android.widget.ScrollView) views[7]
            , (androidx.constraintlayout.widget.Group) views[15]
            , (androidx.constraintlayout.widget.Guideline) views[9]
            , (androidx.constraintlayout.widget.Guideline) views[8]
            , (android.widget.ImageView) views[17]
            , (android.widget.ImageView) views[11]
            , (android.widget.ImageView) views[10]
            , (android.widget.ImageView) views[12]
            , (android.widget.TextView) views[6]
            , (android.widget.TextView) views[16]
            , (android.widget.TextView) views[1]
            , (android.widget.TextView) views[4]
            , (android.widget.TextView) views[14]
            , (android.widget.TextView) views[5]
            , (android.widget.TextView) views[13]
            , (android.view.View) views[18]
            );
        this.mButtonFirst.setTag(null);
        this.mButtonSecond.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) views[0];
        this.mRoot.setTag(null);
        this.mPaymentHelpText.setTag(null);
        this.mCreateAccountText.setTag(null);
        this.mContactText.setTag(null);
        this.mTermsText.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener6 = new ClickHandler(this, 6);
        mOnClickListener4 = new ClickHandler(this, 4);
        mOnClickListener2 = new ClickHandler(this, 2);
        mOnClickListener1 = new ClickHandler(this, 1);
        mOnClickListener5 = new ClickHandler(this, 5);
        mOnClickListener3 = new ClickHandler(this, 3);
        invalidateAll();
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 34 selects the view model; other ids return false.
        if (34 == variableId) {

            setWelcomeViewModel((WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWelcomeViewModel(WelcomeViewModel WelcomeViewModel) {

        this.mViewModel = WelcomeViewModel;
        synchronized(this) {
            // 0x1 is never tested in executeBindings, so the requested pass changes no views;
            // later clicks simply pick up the new view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {

        // Each case reads mViewModel fresh and does nothing when it is null, so clicks before a
        // view model is set are dropped. A sourceId outside 1 to 6 matches no case.
        switch(sourceId) {
            case 1: {

                WelcomeViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = false;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onCreateAccountClicked();
                }
                break;
            }
            case 2: {

                WelcomeViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = false;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.checkLoggedIn();
                }
                break;
            }
            case 3: {

                WelcomeViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = false;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.onNoAuthPayClicked();
                }
                break;
            }
            case 4: {

                WelcomeViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = false;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.showContact();
                }
                break;
            }
            case 5: {

                WelcomeViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = false;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.showTerms();
                }
                break;
            }
            case 6: {

                WelcomeViewModel viewModel = this.mViewModel;
                boolean viewModelNotNull = false;


                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {



                    viewModel.showPaymentHelp();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called during the pass
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only invalidateAll sets 0x2, so the handlers are installed on the first pass and after
        // any later invalidateAll, but not on a view model change.
        if ((dirtyFlags & 0x2L) != 0) {
            // The first button gets handler 2, which runs checkLoggedIn; the second button gets
            // handler 3, which runs onNoAuthPayClicked.
            DebouncedClickListener.install(this.mButtonFirst, mOnClickListener2);
            DebouncedClickListener.install(this.mButtonSecond, mOnClickListener3);
            // The payment help text uses handler 6, the create account text 1, the contact text 4
            // and the terms text 5, each matching the onClick case with the same number.
            DebouncedClickListener.install(this.mPaymentHelpText, mOnClickListener6);
            DebouncedClickListener.install(this.mCreateAccountText, mOnClickListener1);
            DebouncedClickListener.install(this.mContactText, mOnClickListener4);
            DebouncedClickListener.install(this.mTermsText, mOnClickListener5);
        }
    }
}
