/*
 * Concrete binding that observes two LiveData values from an HtmlHeadViewModel. The status
 * LiveData, registered in slot 0, controls the progress bar. The HTML string LiveData, in slot 1,
 * is loaded into the web view. setViewModel and each LiveData change set their own dirty bit, and
 * executeBindings uses combined masks so only the views tied to what changed are refreshed. A
 * debounced click on the title calls emitUnitEvent on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.common.views.ScrollAwareWebView;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.resource.Resource;
import ui.terms.HtmlHeadViewModel;
import app.viewmodel.CoroutineViewModel;

public class WebPageBindingImpl extends WebPageBinding2
        implements ClickHandler.ClickCallback {

    private static final SparseIntArray sparseIds = new SparseIntArray();
    static {
        sparseIds.put(R.id.topGuideline, 4);
        sparseIds.put(R.id.bottomGuideline, 5);
    }

    private final View.OnClickListener clickListener;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public WebPageBindingImpl(DataBindingComponent p, View root) {
        // Six slots: the root, title, web view and progress bar at indices 0 to 3 come from tags,
        // and the two guideline ids in sparseIds fill indices 4 and 5.
        this(p, root, mapBindings(p, root, 6, null, sparseIds));
    }
    private WebPageBindingImpl(DataBindingComponent p, View root,
                               Object[] b) {
        // localFieldCount is 2 because executeBindings registers two LiveData objects, in slots 0
        // and 1.
        super(p, root, 2, (Guideline) b[5],
                (Guideline) b[4], (ProgressBar) b[3],
                (TextView) b[1], (ScrollAwareWebView) b[2]);
        rootLayout = (ConstraintLayout) b[0];
        rootLayout.setTag(null);
        progressBar.setTag(null);
        titleText.setTag(null);
        webView.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 means the slot-0 LiveData changed, 0x2 the slot-1 LiveData, 0x4 the
            // view model was set, and 0x8 a full invalidation.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean done = true;
        if (34 == variableId) {
            setViewModel((HtmlHeadViewModel) variable);
        } else done = false;
        return done;
    }


    public void setViewModel(HtmlHeadViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        LiveData<String> urlLd = null;
        String url = null;
        LiveData statusStateLd = null;
        synchronized (this) {
            dirtyFlags2 = dirtyFlags;
            dirtyFlags = 0;
        }
        HtmlHeadViewModel vm = viewModel;
        if ((dirtyFlags2 & 0xfL) != 0) {
            // 0xd is 0x8|0x4|0x1 and 0xe is 0x8|0x4|0x2. For example, a new HTML value reaches
            // onFieldChange with slot 1 and leaves flags at 0x2. That fails 0xd and passes 0xe, so
            // only the web view is reloaded and the progress bar keeps its state.
            if ((dirtyFlags2 & 0xdL) != 0) {
                if (vm != null) statusStateLd = vm.getStatus();
                updateLiveDataRegistration(0, statusStateLd);
                if (statusStateLd != null) {
                    Resource statusCtrl = (Resource) statusStateLd.getValue();
                }
            }
            if ((dirtyFlags2 & 0xeL) != 0) {
                if (vm != null) urlLd = vm.getHtml();
                updateLiveDataRegistration(1, urlLd);
                if (urlLd != null) url = urlLd.getValue();
            }
        }
        if ((dirtyFlags2 & 0xdL) != 0) {
            BindingAdapters.bindLoadingVisibility(progressBar,statusStateLd);
        }
        // The title listener is installed only on a full invalidation; onClick reads the current
        // view model, so a later setViewModel needs no reinstall.
        if ((dirtyFlags2 & 0x8L) != 0) DebouncedClickListener.install(titleText, clickListener);
        if ((dirtyFlags2 & 0xeL) != 0)  BindingAdapters.loadHtmlBaseUrl(webView, url);
    }

    @Override
    public final void onClick(int sourceId, View converted){
        final CoroutineViewModel vm = viewModel;
        if (vm != null) {
            vm.emitUnitEvent();
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int j) {
        switch (i) {
            // Slot 0 is the getStatus LiveData and slot 1 the getHtml LiveData, as registered in
            // executeBindings.
            case 0 : return onChangeUrlData((LiveData) o, j);
            case 1 : return onChangeTitleData((LiveData) o, j);
        }
        return false;
    }

    private boolean onChangeUrlData(LiveData Data, int i) {
        // Only a change to the LiveData itself (field id 0) sets the bit; returning true lets
        // ViewDataBinding schedule a rebind.
        if (i != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeTitleData(LiveData Data, int i) {
        if (i != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
}
