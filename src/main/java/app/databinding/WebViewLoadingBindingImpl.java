/*
 * Binds the screen's view model through two LiveData sources: a resource LiveData handed to the
 * progress bar adapter, and a loading flag that sets the web view's visibility. Mask bits are 0x1
 * resource changed, 0x2 loading changed, 0x4 new view model and 0x8 full invalidate. Observer
 * callbacks and setPresenter set bits and request a rebind. executeBindings takes and clears the
 * mask and re-fetches only the source whose bits are set, so a loading change leaves the resource
 * registration untouched.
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
import com.evdavel.dalratia.common.views.ScrollAwareWebView;
import com.evdavel.dalratia.ui.dashboard.payments.rovinieta.RovinietaViewModel;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.resource.Resource;
import app.viewmodel.CoroutineViewModel;

public class WebViewLoadingBindingImpl extends WebViewLoadingBinding implements ClickHandler.ClickCallback {

    // views
    private static final SparseIntArray sViewsWithIds;

    // Listeners
    private final View.OnClickListener clickCallback;

    // data binding
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.middleGuidelineStart, 4);
        sViewsWithIds.put(R.id.middleGuidelineEnd, 5);
    }

    public WebViewLoadingBindingImpl(final DataBindingComponent component,
                                     final View root) {
        // Six slots: slot 0 is the root and slots 4 and 5 hold the guidelines from sViewsWithIds.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private WebViewLoadingBindingImpl(DataBindingComponent component,
                                      View root,
                                      Object[] bindings) {

        super(component,
                root,
                2,
                (Guideline) bindings[5],
                (Guideline) bindings[4],
                (ProgressBar) bindings[3],
                (TextView) bindings[1],
                (ScrollAwareWebView) bindings[2]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.retryText.setTag(null);
        this.webView.setTag(null);
        this.setRootTag(root);
        this.clickCallback = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the resource LiveData and field 1 the loading LiveData,
                // matching the indices passed to updateLiveDataRegistration.
                return onPrimaryChanged((LiveData) object, fieldId);
            case 1:
                return onSecondaryChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            this.setPresenter((RovinietaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onPrimaryChanged(final LiveData viewModelTicketData, final int fieldId) {
        // Only fieldId 0 sets bit 0x1; other ids return false, so the base class does not rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryChanged(final LiveData viewModelIsLoading, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setPresenter(RovinietaViewModel presenter) {
        this.viewModel = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        // A local copy keeps the check and the call on one instance; with no view model a tap on
        // the retry text is ignored.
        final CoroutineViewModel viewModel = this.viewModel;
        if (viewModel != null)
            viewModel.emitUnitEvent();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RovinietaViewModel viewModel = this.viewModel;
        LiveData modelTicketData = null;
        LiveData modelIsLoading = null;
        Resource modelTicketDataResource = null;
        Boolean modelIsLoadingValue = null;
        boolean shouldShowWebView = false;
        // 0xf covers every bit, so this gate opens on any change; the inner masks then pick which
        // source to reload.
        final long rovinietaTicketDataIsLoadingLong = 0xfL & dirtyFlags;

        if (rovinietaTicketDataIsLoadingLong != 0L) {

            // 0xd is resource change, new view model or invalidate. A loading-only change (0x2)
            // skips this block and leaves modelTicketData null, but the progress bar call below is
            // gated by the same 0xd, so that null is never passed.
            if ((dirtyFlags & 0xdL) != 0L) {

                if (viewModel != null)
                    modelTicketData = viewModel.getResourceLiveData();

                this.updateLiveDataRegistration(0, modelTicketData);
                modelTicketDataResource = modelTicketData != null ? (Resource) modelTicketData.getValue() : null;
            }

            // 0xe is loading change, new view model or invalidate. For example, mask 0x2 gives 0x2
            // & 0xd = 0, so only this block runs, re-reading isLoading and updating the web view.
            if ((dirtyFlags & 0xeL) != 0L) {

                if (viewModel != null)
                    modelIsLoading = viewModel.isLoading();

                this.updateLiveDataRegistration(1, modelIsLoading);
                modelIsLoadingValue = modelIsLoading != null ? (Boolean) modelIsLoading.getValue() : null;
                // A null LiveData or a null value becomes false through safeUnbox; a true value
                // passes true to setVisible for the web view.
                shouldShowWebView = ViewDataBinding.safeUnbox(modelIsLoadingValue);
            }
        }

        if ((0xdL & dirtyFlags) != 0L) {
            // the adapter receives the LiveData itself, not its current value
            BindingAdapters.bindLoadingVisibility(progressBar, modelTicketData);
        }

        // Bit 0x8 comes only from invalidateAll, so the retry listener is installed once after
        // construction and after each full invalidate.
        if ((0x8L & dirtyFlags) != 0L) {
            DebouncedClickListener.install(this.retryText, this.clickCallback);
        }

        if ((0xeL & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.webView, shouldShowWebView);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

}
