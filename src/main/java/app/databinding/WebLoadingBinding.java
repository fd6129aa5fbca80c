/*
 * Binds a FaqViewModel to a screen with a title, a progress bar and a web view. The resource
 * LiveData drives the progress bar, the loading LiveData drives the web view's visibility, and the
 * content string is loaded into the web view as HTML. The three LiveData sources sit in local
 * slots 0, 1 and 2, and a change in one sets bit 0x1, 0x2 or 0x4 through onFieldChange. Replacing
 * the view model sets 0x8, and invalidateAll sets 0x10. executeBindings then re-reads and
 * re-registers only the sources whose own bit, or 0x8 or 0x10, is set. A title click calls the
 * view model's emitUnitEvent.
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

import com.evdavel.dalratia.R;
import callback.ClickHandler;
import app.faq.FaqViewModel;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.resource.Resource;
import app.viewmodel.CoroutineViewModel;
import com.evdavel.dalratia.common.views.ScrollAwareWebView;

public class WebLoadingBinding extends WebViewBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The guidelines have ids only, so they are found at slots 4 and 5; the other four views
        // are found by tag.
        sViewsWithIds.put(R.id.title_guideline_start, 4);
        sViewsWithIds.put(R.id.title_guideline_end, 5);
    }

    // listeners
    private final View.OnClickListener mTitleClickListener;
    // runtime
    private long dirtyFlags = -1L;

    public WebLoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WebLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots. topGuideline receives slot 5 (title_guideline_end),
        // and bottomGuideline receives slot 4 (title_guideline_start).
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[5]
                , (Guideline) bindings[4]
                , (ProgressBar) bindings[3]
                , (TextView) bindings[1]
                , (ScrollAwareWebView) bindings[2]
                );
        // Tags are cleared after mapBindings has used them to locate these views.
        this.root.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // listeners
        mTitleClickListener = new ClickHandler(this, 1);
        // Called after the title listener is assigned, so the full pass installs a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask executeBindings tests, so this forces every source to be
            // re-read and the title listener to be installed.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; unknown
        // slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeResource((LiveData) object, fieldId);
            case 1:
                return onChangeLoading((LiveData) object, fieldId);
            case 2:
                return onChangeContent((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResource(LiveData ViewModelResource, int fieldId) {
        // Only fieldId 0 marks the source dirty and returns true, and the same rule holds for the
        // loading and content handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(LiveData ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            // Only variable id 34, the one setViewModel notifies with, is accepted; other ids
            // return false.
            setViewModel((FaqViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FaqViewModel ViewModel) {
        // The new model's LiveData objects are picked up on the next pass, because 0x8 is in all
        // three source masks.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        CoroutineViewModel viewModel = this.viewModel;

        boolean androidxDatabindingViewDataBindingViewModelNotNull = false;
        // viewModel != null
        androidxDatabindingViewDataBindingViewModelNotNull = (viewModel) != (null);
        // sourceId is not checked, and a null view model makes the click a no-op.
        if (androidxDatabindingViewDataBindingViewModelNotNull) {
            viewModel.emitUnitEvent();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FaqViewModel viewModel = this.viewModel;
        boolean DataLoadingValue = false;
        String DataContentValue = null;
        LiveData DataResource = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means the resource changed, the view model was replaced, or a full refresh is
            // in progress.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.resource
                    DataResource = viewModel.getResourceLiveData();
                }
                // Registration also runs with null, which stops observing the previous resource
                // LiveData.
                updateLiveDataRegistration(0, DataResource);
                if (DataResource != null) {
                    Resource DataResourceValue = (Resource) DataResource.getValue();
                }
            }
            // 0x1a means loading changed, the view model was replaced, or a full refresh is in
            // progress; a missing value unboxes to false.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData DataLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    DataLoading = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(1, DataLoading);
                // read safeUnbox(viewModel.loading.getValue())
                DataLoadingValue = ViewDataBinding.safeUnbox(DataLoading != null ? (Boolean) DataLoading.getValue() : null);
            }
            // 0x1c means the content changed, the view model was replaced, or a full refresh is in
            // progress; without a view model or a value, the content stays null.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData DataContent = null;
                if (viewModel != null) {
                    // read viewModel.content
                    DataContent = viewModel.getContentLiveData();
                }
                updateLiveDataRegistration(2, DataContent);
                if (DataContent != null) {
                    // read viewModel.content.getValue()
                    DataContentValue = (String) DataContent.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // The adapter receives the resource LiveData object itself, not its value.
            BindingAdapters.bindLoadingVisibility(this.progressBar, DataResource);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The title listener is installed only on the full refresh.
            DebouncedClickListener.install(this.titleView, this.mTitleClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.loadHtmlBaseUrl(this.webView, DataContentValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // For example, the loading LiveData changing to true sets only 0x2, so this pass
            // re-reads loading and passes true to setVisible for the web view. The progress bar
            // and the loaded content stay untouched.
            BindingAdapters.setVisible(this.webView, DataLoadingValue);
        }
    }
}
