/*
 * Binds a web page screen to a PaymentSummaryViewModel by observing two of its LiveData values.
 * The dashboard state drives the container's loading visibility, and a Boolean loading flag drives
 * its plain visibility. A change to either LiveData arrives through onFieldChange and sets a dirty
 * bit, setViewModel sets another, and executeBindings re-registers and re-reads only the LiveData
 * those bits call for. Debounced taps on the title and subtitle call emitUnitEvent and
 * dispatchPaymentSource on the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.payment.PaymentSummaryViewModel;
import app.resource.Resource;
import callback.ClickHandler;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.common.views.ScrollAwareWebView;

@SuppressWarnings({"unchecked","deprecation"})
public class WebPageBinding extends WebPageBaseBinding implements ClickHandler.ClickCallback  {

    @Nullable
    private static final SparseIntArray VIEW_INDEX_MAP;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.separator, 4);
        VIEW_INDEX_MAP.put(R.id.startGuideline, 5);
        VIEW_INDEX_MAP.put(R.id.endGuideline, 6);
        VIEW_INDEX_MAP.put(R.id.webView, 7);
    }

    private final View.OnClickListener backClickListener;

    private final View.OnClickListener reloadClickListener;

    @NonNull
    private final ConstraintLayout rootLayout;

    // dirty flag: 0x1 paymentSummary, 0x2 loading, 0x4 viewModel, 0x8 one-time bindings
    private long dirtyFlags = -1L;
    
    public WebPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 title, 2 subtitle, 3 web container, and 4 to 7 the separator,
        // guidelines and web view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_INDEX_MAP));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives the base class two observed slots, 0 for the dashboard state and 1 for
        // loading, matching the calls to updateLiveDataRegistration.
        super(bindingComponent, root, 2
, (Guideline) bindings[5]
, (Guideline) bindings[6]
, (View) bindings[4]
, (FrameLayout) bindings[3]
, (TextView) bindings[1]
, (TextView) bindings[2]
, (ScrollAwareWebView) bindings[7]
);
        
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webContainer.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new ClickHandler(this, 1);
        reloadClickListener = new ClickHandler(this, 2);
        
        // invalidate
        invalidateAll();
    }

    // Field id 0 means the observed value changed; any other id returns false, so no rebind
    // follows.
    private boolean onSecondaryDataChanged(LiveData object,int fieldId) {
        switch(fieldId) {
            case 0:
                {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    // Marks bit 0x1 when the dashboard state LiveData in slot 0 emits.
    private boolean onPrimaryDataChanged(LiveData object,int fieldId) {
        switch(fieldId) {
            case 0:
                {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot number given to updateLiveDataRegistration; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onPrimaryDataChanged((LiveData) object, fieldId);
            case 1 :
                return onSecondaryDataChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((PaymentSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PaymentSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int v, View sourceView) {
        // Id 1 is the listener installed on titleView and id 2 the one on subtitleView; both do
        // nothing when no model is set.
        switch(v) {
            case 1: {

                PaymentSummaryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitUnitEvent();
                }
                break;
            }
            case 2: {

                PaymentSummaryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dispatchPaymentSource();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
                final PaymentSummaryViewModel viewModel = this.viewModel;
                boolean loadingGetValue = false;
                LiveData paymentSummary = null;

        // 0xf covers all four bits, so any pending change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8: the state emitted, the model changed, or a full rebind. A
            // change to loading alone (0x2) skips this branch.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    paymentSummary = viewModel.getDashboardState();
                }
                // Called even with null, so the slot stops observing the previous model's
                // LiveData.
                updateLiveDataRegistration(0, paymentSummary);
                if (paymentSummary != null) {
                    Resource paymentSummaryGetValue = (Resource) paymentSummary.getValue();
                }
            }
            // 0xe is 0x2, 0x4 and 0x8. Example: loading emits true, onSecondaryDataChanged sets
            // 0x2, this branch re-reads the value, and setVisible shows the container.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData loading = null;
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, loading);
                // A null LiveData or a null value unboxes to false.
                loadingGetValue = ViewDataBinding.safeUnbox((loading != null) ? (Boolean) loading.getValue() : null);
            }
        }
        // paymentSummary is non-null here only when a model supplied it in this pass.
        if ((dirtyFlags & 0xdL) != 0) {
            
                    BindingAdapters.bindLoadingVisibility(this.webContainer, paymentSummary);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            
                    // When both masks match, as after invalidateAll or setViewModel, this call
                    // runs after bindLoadingVisibility on the same container.
                    BindingAdapters.setVisible(this.webContainer, loadingGetValue);
        }
        // The listeners read viewModel at tap time, so they are installed only on a full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            
                    DebouncedClickListener.install(this.titleView, this.backClickListener);
                    DebouncedClickListener.install(this.subtitleView, this.reloadClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits; 0x8 is inside both 0xd and 0xe, so both LiveData
            // registrations and both view updates are redone.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
