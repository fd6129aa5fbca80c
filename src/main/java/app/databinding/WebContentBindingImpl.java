/*
 * Binds a SupportViewModel's three LiveData values to a page. The data resource drives the
 * progress bar, the loading flag drives web view visibility, and the HTML content is loaded into
 * the web view. Each LiveData is observed in its own local slot, and a change sets that slot's
 * dirty bit through onFieldChange. setViewModel or invalidateAll set bits that refresh all three,
 * and a click on the title text calls the view model's emitUnitEvent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import support.SupportViewModel;
import app.viewmodel.CoroutineViewModel;
import app.resource.Resource;

import com.evdavel.dalratia.common.views.ScrollAwareWebView;

public class WebContentBindingImpl extends WebViewBinding2 implements ClickHandler.ClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 and 5 are filled by view id for the two guidelines, which carry no binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362270, 4);
        sViewsWithIds.put(2131362269, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 data, 0x2 loading flag, 0x4 HTML content, 0x8 view model replaced, 0x10 full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public WebContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private WebContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves one observer slot for each of the three LiveData values, at
        // indexes 0, 1 and 2.
        super(bindingComponent, root, 3
                , (Guideline) bindings[5], (Guideline) bindings[4]
                , (ProgressBar) bindings[3], (TextView) bindings[1]
                , (ScrollAwareWebView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 34 is accepted; any other id returns false.
        if (34 == variableId) {
            setViewModel((SupportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SupportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        SupportViewModel viewModel = this.viewModel;
        boolean viewModelIsDataLoading = false;
        String viewModelHtmlContent = null;
        LiveData viewModelData = null;

        // Each value is re-read only when its own bit, the view-model bit or the full-refresh bit
        // is set: 0x19 for data, 0x1a for loading and 0x1c for HTML. Example: a change in the HTML
        // LiveData sets 0x4, which matches only 0x1c, so the progress bar and web view visibility
        // are left untouched.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelData = viewModel.getData();
                } else {
                    viewModelData = null;
                }
                // Registering on each pass moves the observer to the current view model's
                // LiveData; a null view model unregisters the slot.
                updateLiveDataRegistration(0, viewModelData);
                if (viewModelData != null) {
                    Resource viewModelDataValue = (Resource) viewModelData.getValue();
                }
            } else {
                viewModelData = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelIsDataLoadingLiveData;
                if (viewModel != null) {
                    viewModelIsDataLoadingLiveData = viewModel.isDataLoading();
                } else {
                    viewModelIsDataLoadingLiveData = null;
                }
                updateLiveDataRegistration(1, viewModelIsDataLoadingLiveData);
                // safeUnbox turns a missing LiveData or a null value into false.
                viewModelIsDataLoading = ViewDataBinding.safeUnbox(viewModelIsDataLoadingLiveData != null
                        ? (Boolean) viewModelIsDataLoadingLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelHtmlContentLiveData;
                if (viewModel != null) {
                    viewModelHtmlContentLiveData = viewModel.getHtmlContent();
                } else {
                    viewModelHtmlContentLiveData = null;
                }
                updateLiveDataRegistration(2, viewModelHtmlContentLiveData);
                if (viewModelHtmlContentLiveData != null) {
                    viewModelHtmlContent = (String) viewModelHtmlContentLiveData.getValue();
                }
            }
        } else {
            viewModelHtmlContent = null;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The progress bar receives the data LiveData itself, not its current value.
            BindingAdapters.bindLoadingVisibility(this.progressBar, viewModelData);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The title's click listener is installed only on a full refresh.
            DebouncedClickListener.install(this.titleText, mCallback1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null view model or null content passes null HTML to the loader.
            BindingAdapters.loadHtmlBaseUrl(this.webView, viewModelHtmlContent);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setVisible(this.webView, viewModelIsDataLoading);
        }
    }

    /**
     * Each onChangeData method marks its own slot's bit only for fieldId 0; other ids return false
     * and cause no rebind.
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

    private boolean onChangeData1(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData2(LiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The view model is read as a CoroutineViewModel, and the source id is ignored because
        // only one listener exists. With no view model, the click does nothing.
        CoroutineViewModel viewModel = this.viewModel;

        if ((viewModel) != (null)) {
            viewModel.emitUnitEvent();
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
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 match the slots passed to updateLiveDataRegistration for
        // data, the loading flag and the HTML content.
        switch (localFieldId) {
            case 0:
                return onChangeData0((LiveData) object, fieldId);
            case 1:
                return onChangeData1((LiveData) object, fieldId);
            case 2:
                return onChangeData2((LiveData) object, fieldId);
        }
        return false;
    }
}
