/*
 * Binds a ParkingPaymentViewModel to a progress bar, a web view and a clickable title. Bits in
 * dirtyFlags record what changed: 1 for the resource LiveData, 2 for the progress-visible
 * LiveData, 4 for a new view model and 8 for invalidateAll. onFieldChange sets bits 1 and 2 when
 * observed LiveData emit, and setViewModel sets bit 4. executeBindings snapshots the flags,
 * re-registers the LiveData it reads and updates only the views whose masks intersect the
 * snapshot. Title clicks go through ClickHandler back to onClick, which forwards them to the view
 * model.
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

import com.evdavel.dalratia.common.views.ScrollAwareWebView;
import com.evdavel.dalratia.ui.dashboard.payments.parking.sector6.ParkingPaymentViewModel;

import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import callback.ClickHandler;
import app.resource.Resource;
import app.viewmodel.CoroutineViewModel;

public class ParkingSectorDetailBinding extends ParkingSectorBinding implements ClickHandler.ClickCallback {

    private static final SparseIntArray viewIndexMap;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        // The two guidelines are located through this map into slots 4 and 5. The constructor
        // passes slot 5 as the start guideline and slot 4 as the end guideline.
        sparseIntArray.put(2131362270, 4);
        sparseIntArray.put(2131362269, 5);
    }

    public ParkingSectorDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIndexMap));
    }

    private ParkingSectorDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 2 is the observed-field count, matching the two LiveData slots that onFieldChange
        // handles.
        super(dataBindingComponent, view, 2, (Guideline) bindings[5], (Guideline) bindings[4], (ProgressBar) bindings[3], (TextView) bindings[1], (ScrollAwareWebView) bindings[2]);
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.webView.setTag(null);
        setRootTag(view);
        // Created once and kept in a final field. The id 1 is what onClick receives, and onClick
        // ignores it.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Only property id 0 marks bit 2. Any other id returns false with nothing marked.
     */
    private boolean onChangeFlag2(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeFlag1(LiveData<Resource> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 0 is the resource LiveData and slot 1 is the progress-visible LiveData, as registered
     * in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        if (i == 0) {
            return onChangeFlag1((LiveData) obj, fieldId);
        }
        if (i != 1) {
            return false;
        }
        return onChangeFlag2((LiveData) obj, fieldId);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 34 is accepted. Other ids return false.
        if (34 != i) {
            return false;
        }
        setViewModel((ParkingPaymentViewModel) obj);
        return true;
    }

    public void setViewModel(ParkingPaymentViewModel parkingPaymentViewModel) {
        this.viewModel = parkingPaymentViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        CoroutineViewModel coroutineViewModel = this.viewModel;
        // A click before any view model is set does nothing.
        if (coroutineViewModel != null) {
            coroutineViewModel.emitUnitEvent();
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean webViewVisible;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParkingPaymentViewModel parkingPaymentViewModel = this.viewModel;
        boolean progressValue = false;
        LiveData<Resource> loadState = null;
        // Mask 15 covers every bit. Mask 13 means resource, view model or invalidate, and mask 14
        // means progress, view model or invalidate. Example: after only the progress LiveData
        // emits, j is 2, so the resource block and the progress bar are skipped and only the web
        // view's visibility is updated.
        if ((15 & j) != 0) {
            if ((j & 13) != 0) {
                if (parkingPaymentViewModel != null) {
                    loadState = (LiveData) parkingPaymentViewModel.getResourceLiveData();
                }
                // Called with null too, which drops any earlier registration in slot 0 when no
                // view model is set.
                updateLiveDataRegistration(0, loadState);
                if (loadState != null) {
                    Resource resource = loadState.getValue();
                }
            }
            if ((j & 14) != 0) {
                LiveData<Boolean> progressVisible = parkingPaymentViewModel != null ? parkingPaymentViewModel.getProgressVisible() : null;
                updateLiveDataRegistration(1, progressVisible);
                // safeUnbox turns a null value into false, so a missing LiveData or value hides
                // the web view.
                progressValue = ViewDataBinding.safeUnbox(progressVisible != null ? progressVisible.getValue() : null);
            }
            webViewVisible = progressValue;
        } else {
            webViewVisible = false;
        }
        if ((j & 13) != 0) {
            BindingAdapters.bindLoadingVisibility(this.progressBar, loadState);
        }
        // The click listener is installed only on a full invalidate, because the same listener
        // instance is used for the whole lifetime of the binding.
        if ((j & 8) != 0) {
            DebouncedClickListener.install(this.titleView, this.clickListener);
        }
        if ((j & 14) != 0) {
            BindingAdapters.setVisible(this.webView, webViewVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 8 alone is enough, since every mask checked in executeBindings includes
            // it.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }
}
