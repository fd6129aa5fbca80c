/*
 * Keeps a screen's views in step with a TermsViewModel: a web view showing an HTML string, back,
 * next and refresh buttons, a progress bar and a loading overlay. Seven LiveData slots each own
 * bit 1 << slot in mDirtyFlags; setViewModel adds 0x80 and invalidateAll adds 0x100, and
 * executeBindings takes the flags and refreshes only the matching parts. Taps reach the model
 * through three ClickHandler callbacks and onClick. A cached ReloadAction lets the web view's
 * scroll listener call fetchTerms on the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import callback.ClickHandler;
import app.resource.Resource;
import terms.TermsViewModel;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.common.views.ScrollAwareWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class WebContentBinding extends WebContentBindingBase implements ClickHandler.ClickCallback {

    /**
     * Views located by resource id rather than by tag, placed at indexes 6 to 8 of the 9-slot
     * bindings array.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362526, 6);
        sViewIds.put(2131362270, 7);
        sViewIds.put(2131362269, 8);
    }
    /**
     * The root layout at index 0, held here because it is not among the views passed to the base
     * class; its tag is cleared like the others.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Keyed by source id: mCallback4 (2) goes on backButton, mCallback6 (3) on nextButton and
     * mCallback5 (1) on refreshButton.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    // Reused callback handed to the web view's scroll listener
    private ReloadAction mOldViewModelReloadAction;
    /**
     * Pending work bits: 0x1 to 0x40 for slots 0 to 6, 0x80 for a new view model and 0x100 for a
     * full bind. The field starts at -1 until invalidateAll sets 0x100, and it is read and written
     * under the lock on this.
     */
    private long mDirtyFlags = -1;
    public WebContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewIds));
    }
    private WebContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observable slots, one for each case in onFieldChange.
        super(bindingComponent, root, 7
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[4]
            , (Guideline) bindings[8]
            , (Guideline) bindings[7]
            , (View) bindings[6]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[1]
            , (ScrollAwareWebView) bindings[2]
            );
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.refreshButton.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        mCallback4 = new ClickHandler(this, 2);
        mCallback6 = new ClickHandler(this, 3);
        mCallback5 = new ClickHandler(this, 1);
        invalidateAll();
    }
    /**
     * 0x100 alone meets every section mask, since each includes 0x180, so a full pass rereads
     * every value and also installs the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        // 34 is the id of the bound view model variable
        if (34 == variableId) {
            setViewModel((TermsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is in every section mask, so a new model causes every value to be refreshed, each
     * LiveData registration to move to it, and the reload action to be rebound.
     */
    public void setViewModel(TermsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Maps a changed slot to its bit; the slots are the ids used with updateLiveDataRegistration
     * in executeBindings, and a true return requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHtmlHead((LiveData) object, fieldId);
            case 1 :
                return onChangeLoading((LiveData) object, fieldId);
            case 2 :
                return onChangeTermsContent((LiveData) object, fieldId);
            case 3 :
                return onChangeMessageText((LiveData) object, fieldId);
            case 4 :
                return onChangeTitleText((LiveData) object, fieldId);
            case 5 :
                return onChangeResultData((LiveData) object, fieldId);
            case 6 :
                return onChangeShowDialog((LiveData) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observed value changed
    private boolean onChangeHtmlHead(LiveData LiveDataHtmlHead, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData LiveDataLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTermsContent(LiveData LiveDataTermsContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageText(LiveData LiveDataMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(LiveData LiveDataTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultData(LiveData LiveDataResultData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowDialog(LiveData LiveDataShowDialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Wraps a TermsViewModel as a Kotlin Function0, so an adapter can trigger fetchTerms
     * holding only this object.
     */
    public static class ReloadAction implements Function0<Unit> {
        private TermsViewModel value;
        @Override
        public Unit invoke() {
            // Calls fetchTerms on whichever model was bound last; because the binding reuses one
            // instance, after a model swap the same object forwards to the new model.
            this.value.fetchTerms();
            return null;
        }
        /**
         * Stores the model and returns this, or null for a null model, so a null model gives the
         * adapter no action to hold.
         */
        public ReloadAction bind(TermsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Source ids come from the ClickHandler instances: 2 calls acceptTerms, 3 calls
     * emitDefaultError and 1 calls emitUnitEvent, and each case skips its call when no model is
     * bound. The viewModel field is read at tap time, so a model set before the tap is the one
     * that receives it.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId)
        {
            case 2: {
                if (((viewModel) != (null))) {
                    viewModel.acceptTerms();
                }
                break;
            }
            case 3: {
                if (((viewModel) != (null))) {
                    viewModel.emitDefaultError();
                }
                break;
            }
            case 1: {
                if (((viewModel) != (null))) {
                    viewModel.emitUnitEvent();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock; bits that are set while views are being
        // written start another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TermsViewModel viewModel = this.viewModel;
        LiveData viewModelHtmlHead = null;
        boolean viewModelMessageTextValue = false;
        ReloadAction viewModelReloadAction = null;
        boolean viewModelShowDialogValue = false;
        boolean viewModelLoadingValue = false;
        String viewModelTermsContentValue = null;
        boolean viewModelTitleTextValue = false;
        LiveData viewModelResultData = null;
        float viewModelShowDialogAlpha = 0.0f;

        // Each block tests its own bit OR'd with 0x180, so it runs on its LiveData change, a model
        // change or a full bind. Example: the loading LiveData changes and sets 0x2; 0x2 & 0x182
        // is nonzero and no other mask contains 0x2, so only the loading value is reread and only
        // the web view's visibility is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        viewModelHtmlHead = viewModel.getResourceLiveData();
                    }
                    updateLiveDataRegistration(0, viewModelHtmlHead);


                    if (viewModelHtmlHead != null) {
                        Resource viewModelHtmlHeadGetValue = (Resource) viewModelHtmlHead.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    LiveData viewModelLoading = null;

                    if (viewModel != null) {
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoading);

                    // A null model, LiveData or value unboxes to false, which is then passed to
                    // setVisible for the web view.
                    viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    LiveData viewModelTermsContent = null;

                    if (viewModel != null) {
                        viewModelTermsContent = viewModel.getTermsContent();
                    }
                    updateLiveDataRegistration(2, viewModelTermsContent);


                    if (viewModelTermsContent != null) {
                        viewModelTermsContentValue = (String) viewModelTermsContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    LiveData viewModelMessageText = null;

                    if (viewModel != null) {
                        viewModelMessageText = viewModel.getMessageText();
                    }
                    updateLiveDataRegistration(3, viewModelMessageText);

                    viewModelMessageTextValue = ViewDataBinding.safeUnbox(viewModelMessageText != null ? (Boolean) viewModelMessageText.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    LiveData viewModelTitleText = null;

                    if (viewModel != null) {
                        viewModelTitleText = viewModel.getTitleText();
                    }
                    updateLiveDataRegistration(4, viewModelTitleText);

                    viewModelTitleTextValue = ViewDataBinding.safeUnbox(viewModelTitleText != null ? (Boolean) viewModelTitleText.getValue() : null);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        viewModelResultData = viewModel.getResultData();
                    }
                    updateLiveDataRegistration(5, viewModelResultData);


                    if (viewModelResultData != null) {
                        Resource viewModelResultDataGetValue = (Resource) viewModelResultData.getValue();
                    }
            }
            // The reload action depends only on the model, so it is rebuilt only on 0x80 or 0x100.
            // One cached instance is reused across passes, and with no model the local stays null
            // and the scroll listener receives null.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                    ReloadAction reloadAction = mOldViewModelReloadAction;
                    if (reloadAction == null) {
                        reloadAction = new ReloadAction();
                        mOldViewModelReloadAction = reloadAction;
                    }
                    viewModelReloadAction = reloadAction.bind(viewModel);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    LiveData viewModelShowDialog = null;

                    if (viewModel != null) {
                        viewModelShowDialog = viewModel.getShowDialog();
                    }
                    updateLiveDataRegistration(6, viewModelShowDialog);

                    // A null show-dialog value counts as false, which disables the back and next
                    // buttons.
                    viewModelShowDialogValue = ViewDataBinding.safeUnbox(viewModelShowDialog != null ? (Boolean) viewModelShowDialog.getValue() : null);

                if((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModelShowDialogValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // Example: a true value gives alpha 1.0 with the buttons enabled, and false
                    // gives 0.5 with both dimmed and disabled together.
                    viewModelShowDialogAlpha = viewModelShowDialogValue ? 1.0f : 0.5f;
            }
        }
        // The title-text flag alone decides the visibility of both back and next.
        if ((dirtyFlags & 0x190L) != 0) {
            BindingAdapters.setVisible(this.backButton, viewModelTitleTextValue);
            BindingAdapters.setVisible(this.nextButton, viewModelTitleTextValue);
        }
        // 0x100 is set only for the initial full bind
        if ((dirtyFlags & 0x100L) != 0) {
            DebouncedClickListener.install(this.backButton, mCallback4);
            DebouncedClickListener.install(this.nextButton, mCallback6);
            DebouncedClickListener.install(this.refreshButton, mCallback5);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // setAlpha is available only from API 11, so older builds skip the dimming and keep
            // only the enabled state.
            if (getBuildSdkInt() >= 11) {
                this.backButton.setAlpha(viewModelShowDialogAlpha);
                this.nextButton.setAlpha(viewModelShowDialogAlpha);
            }
            this.backButton.setEnabled(viewModelShowDialogValue);
            this.nextButton.setEnabled(viewModelShowDialogValue);
        }
        // The loading overlay follows resultData and the progress bar follows the html-head
        // LiveData; each adapter receives the LiveData itself rather than its value.
        if ((dirtyFlags & 0x1a0L) != 0) {
            BindingAdapters.bindLoadingVisibility(this.loadingOverlay, viewModelResultData);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            BindingAdapters.bindLoadingVisibility(this.progressBar, viewModelHtmlHead);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            BindingAdapters.setVisible(this.refreshButton, viewModelMessageTextValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The HTML string is loaded again whenever termsContent changes; a null string is
            // passed on unchanged.
            BindingAdapters.loadHtmlData(this.webView, viewModelTermsContentValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            BindingAdapters.setVisible(this.webView, viewModelLoadingValue);
        }
        // A null action, which comes from having no model, is handed to the scroll listener
        // adapter as is.
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.setScrollListener(this.webView, viewModelReloadAction);
        }
    }
}
