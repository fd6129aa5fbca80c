/*
 * Binds a ProgressWebBinding layout to a BannerViewModel. The banner LiveData feeds HTML into the
 * web view, and the loading LiveData drives the progress bar. The view model's web view client is
 * set on the web view, and clicks on the icon call emitUnitEvent. The two LiveData are registered
 * as local fields 0 and 1, and their changes come back through onFieldChange and raise bits 0x1
 * and 0x2. Bit 0x4 marks a new view model and 0x8 an invalidation; executeBindings masks the
 * snapshot so each output is redone only when one of its inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evdavel.dalratia.R;
import app.banner.BannerViewModel;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.resource.Resource;
import app.viewmodel.CoroutineViewModel;

public class WebProgressBinding extends ProgressWebBinding implements ClickHandler.ClickCallback {

    private static final SparseIntArray idIndexMap;

    static {
        // Slots 4 and 5 of the 6-slot array are the guidelines found by id; mapBindings fills the
        // other slots itself.
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.webview_progress_guideline_end, 4);
        idIndexMap.put(R.id.webview_progress_guideline_start, 5);
    }

    private final ConstraintLayout contentRoot;

    private final android.view.View.OnClickListener retryListener;

    private long dirtyFlags = -1L;

    public WebProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                null, idIndexMap));
    }

    private WebProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the banner and slot 1 to loading.
        super(bindingComponent, root, 2,
                (AppCompatImageView) bindings[3],
                (Guideline) bindings[5],
                (Guideline) bindings[4],
                (ProgressBar) bindings[1],
                (WebView) bindings[2]);
        this.icon.setTag(null);
        this.contentRoot = (ConstraintLayout) bindings[0];
        this.contentRoot.setTag(null);
        this.progressBar.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // listeners
        retryListener = new ClickHandler(this, 1);
        // Replaces the -1 start value with 0x8, which passes every mask, so the first pass
        // installs the listener and binds banner, loading and client.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the banner registration and 1 the loading one; each marks only its own bit, so
        // a new loading value does not reload the HTML.
        switch (localFieldId) {
            case 0 :
                return onChangeUrl((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeLoading((LiveData<Resource<String>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Resource<String>> Loading, int fieldId) {
        // Only fieldId 0 marks a change; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUrl(LiveData<String> Url, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 34 is the view model; other ids return false as unhandled.
        if (34 == variableId) {
            setViewModel((BannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BannerViewModel viewModel) {
        // Bit 0x4 is in masks 0xd, 0xe and 0xc, so a new view model re-reads banner, loading and
        // client and registers both LiveData again.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The field is read at click time through the CoroutineViewModel type, which
        // BannerViewModel extends; with no view model, nothing happens.
        CoroutineViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.emitUnitEvent();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BannerViewModel viewModel = this.viewModel;
        LiveData<Resource<kotlin.Unit>> viewModelLoading = null;
        String viewModelBannerData;
        BannerViewModel.BannerWebViewClient viewModelWebViewClient;

        // Example: a new banner value leaves 0x1, which passes 0xf and 0xd but not 0xe or 0xc, so
        // only the HTML is reloaded; a loading change (0x2) only updates the progress bar.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelBanner;
                if (viewModel != null) {
                    // read viewModel.banner
                    viewModelBanner = viewModel.getBanner();
                } else {
                    viewModelBanner = null;
                }
                // Registration follows the current view model even when it has none, so slot 0
                // never keeps watching a banner from a replaced model.
                updateLiveDataRegistration(0, viewModelBanner);
                if (viewModelBanner != null) {
                    // read viewModel.banner.getValue()
                    viewModelBannerData = viewModelBanner.getValue();
                } else {
                    viewModelBannerData = null;
                }
            } else {
                viewModelBannerData = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Slot 1 is kept in step with the current view model's loading LiveData in the
                // same way as slot 0.
                updateLiveDataRegistration(1, viewModelLoading);
                if (viewModelLoading != null) {
                    // the value is read, but the adapter below gets the LiveData itself
                    Resource<kotlin.Unit> viewModelLoadingGetValue = viewModelLoading.getValue();
                }
            }
            // read viewModel.webViewClient
            viewModelWebViewClient = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.getWebViewClient() : null;
        } else {
            viewModelWebViewClient = null;
            viewModelBannerData = null;
        }
        // Only 0x8 installs the retry listener, so changes to the view model or the LiveData do
        // not reinstall it.
        if ((dirtyFlags & 0x8L) != 0) {
            DebouncedClickListener.install(this.icon, this.retryListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.bindLoadingVisibility(this.progressBar, viewModelLoading);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.loadHtmlData(this.webView, viewModelBannerData);
        }
        // The client is set only on 0x4 or 0x8, and it is null when there is no view model.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setWebViewClient(this.webView, viewModelWebViewClient);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns 0x8 and drops any pending bits; nothing is lost, because 0x8 alone
                // selects every block in executeBindings.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
