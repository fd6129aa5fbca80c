/*
 * Binds a PaymentsHistoryViewModel to a search form: a filter icon tint, a veiled recycler, a
 * divider, a search field with its end icon, a loading label and a message label. Six LiveData
 * from the view model are observed in slots 0 to 5, each with its own bit in dirtyFlags (1, 2, 4,
 * 8, 16, 32). setViewModel sets bit 64 and invalidateAll sets bit 128. executeBindings snapshots
 * and clears the flags, reads and re-registers each LiveData whose mask is hit, then pushes the
 * values through BindingAdapters. A nested handler object is kept across passes so the end icon
 * can reset the filter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.skydoves.androidveil.VeilRecyclerFrameView;
import com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryViewModel;

import java.util.List;

import androidx.databinding.adapters.Converters;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.telrivio.UnitValue;
import callback.ClickHandler;
import app.resource.Resource;
import app.viewmodel.CoroutineViewModel;

public class PaymentsHistoryBinding extends SearchFormBinding implements ClickHandler.ClickCallback {

    private static final SparseIntArray viewIndexMap;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    private PaymentsHistoryRetryHandler retryHandler;

    // Maps view ids without bindings to their slot in the bindings array.
    static {
        // Slots 7 to 13 of the fourteen-slot array are filled from these keys. The constructor
        // clears the tags of seven views bound from the other slots.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(2131362523, 7);
        sparseIntArray.put(2131362270, 8);
        sparseIntArray.put(2131362269, 9);
        sparseIntArray.put(2131362853, 10);
        sparseIntArray.put(2131362844, 11);
        sparseIntArray.put(2131362172, 12);
        sparseIntArray.put(2131362241, 13);
    }

    public PaymentsHistoryBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, null, viewIndexMap));
    }

    private PaymentsHistoryBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 6 is the observed-field count, one per LiveData slot handled in onFieldChange.
        super(dataBindingComponent, view, 6, (CardView) bindings[12], (CardView) bindings[13], (AppCompatImageView) bindings[4], (Guideline) bindings[9], (Guideline) bindings[8], (MotionLayout) bindings[0], (View) bindings[7], (VeilRecyclerFrameView) bindings[5], (TextInputEditText) bindings[3], (TextInputLayout) bindings[2], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[10]);
        // Temporary value. invalidateAll at the end of the constructor replaces it with 128.
        this.dirtyFlags = -1;
        this.iconView.setTag(null);
        this.motionRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.searchInput.setTag(null);
        this.searchLayout.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        setRootTag(view);
        // One listener instance serves the whole lifetime of the binding and is installed on
        // labelOne during the first full pass.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Loading LiveData in slot 3: property id 0 sets bit 8, and any other id returns false.
     */
    private boolean onChangeFlag8(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Payments list LiveData in slot 5, mapped to bit 32.
     */
    private boolean onChangeFlag20(LiveData<List<?>> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Filter-active LiveData in slot 1, mapped to bit 2.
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

    /**
     * Message-resource LiveData in slot 4, mapped to bit 16.
     */
    private boolean onChangeFlag10(LiveData<Integer> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Document-state LiveData in slot 2, mapped to bit 4.
     */
    private boolean onChangeFlag4(LiveData<Resource> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Resource LiveData in slot 0, mapped to bit 1.
     */
    private boolean onChangeFlag1(LiveData<Resource> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // Slot numbers match the first argument of each updateLiveDataRegistration call in
        // executeBindings. An unknown slot returns false.
        switch (i) {
            case 0:
                return onChangeFlag1((LiveData) obj, fieldId);
            case 1:
                return onChangeFlag2((LiveData) obj, fieldId);
            case 2:
                return onChangeFlag4((LiveData) obj, fieldId);
            case 3:
                return onChangeFlag8((LiveData) obj, fieldId);
            case 4:
                return onChangeFlag10((LiveData) obj, fieldId);
            case 5:
                return onChangeFlag20((LiveData) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 34 is accepted. Other ids return false, so the caller knows the value
        // was not handled.
        if (34 != i) {
            return false;
        }
        setViewModel((PaymentsHistoryViewModel) obj);
        return true;
    }

    public void setViewModel(PaymentsHistoryViewModel paymentsHistoryViewModel) {
        // Bit 64 is part of every mask in executeBindings except the lone 128 check. A new view
        // model therefore refreshes every LiveData registration and adapter call.
        this.mViewModel = paymentsHistoryViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        CoroutineViewModel coroutineViewModel = this.mViewModel;
        // A click before any view model is set does nothing.
        if (coroutineViewModel != null) {
            coroutineViewModel.emitUnitEvent();
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        // Snapshot and clear under the lock, so bits set during this pass survive for the next
        // one.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentsHistoryViewModel paymentsHistoryViewModel = this.mViewModel;
        LiveData<? extends Resource> paymentsState;
        int tintColor;
        LiveData<? extends Resource> documentState;
        boolean loadingVisible;
        PaymentsHistoryRetryHandler paymentsHistoryRetryHandler;
        Function1 queryHandler;
        int messageResId;
        boolean paymentsEmpty;
        // 255 is the union of all eight bits. Each inner mask is 192 (view model or full
        // invalidate) plus one LiveData bit, so a single emission refreshes only its own views.
        // Example: when only the loading LiveData emits, j is 8, so just the 200 branch runs and
        // only labelOne's visibility is updated.
        if ((255 & j) != 0) {
            if ((193 & j) != 0) {
                paymentsState = paymentsHistoryViewModel != null ? paymentsHistoryViewModel.getResourceLiveData() : null;
                // Registering null clears slot 0, so a missing view model leaves no earlier
                // observer attached.
                updateLiveDataRegistration(0, paymentsState);
                if (paymentsState != null) {
                    Resource paymentsResource = paymentsState.getValue();
                }
            } else {
                paymentsState = null;
            }
            if ((j & 194) != 0) {
                LiveData<Boolean> filterActive = paymentsHistoryViewModel != null ? paymentsHistoryViewModel.getFilterActive() : null;
                updateLiveDataRegistration(1, filterActive);
                boolean filterOn = ViewDataBinding.safeUnbox(filterActive != null ? filterActive.getValue() : null);
                if ((j & 194) != 0) {
                    j |= filterOn ? 512L : 256L;
                }
                AppCompatImageView appCompatImageView = this.iconView;
                // The tint color follows the filter state. Either color resource is resolved
                // through the icon view.
                int colorResId = filterOn ? 2131099744 : 2131099745;
                tintColor = ViewDataBinding.getColorFromResource(appCompatImageView, colorResId);
            } else {
                tintColor = 0;
            }
            if ((j & 196) != 0) {
                documentState = paymentsHistoryViewModel != null ? paymentsHistoryViewModel.getDocumentState() : null;
                updateLiveDataRegistration(2, documentState);
                if (documentState != null) {
                    Resource documentResource = documentState.getValue();
                }
            } else {
                documentState = null;
            }
            if ((j & 200) != 0) {
                LiveData<Boolean> loading = paymentsHistoryViewModel != null ? paymentsHistoryViewModel.getLoading() : null;
                updateLiveDataRegistration(3, loading);
                loadingVisible = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            } else {
                loadingVisible = false;
            }
            // The handler is created once and reused, and withViewModel points it at the current
            // view model on each pass. Without a view model, both the handler and the query
            // handler stay null and are passed to the adapters as null.
            if ((j & 192) != 0 && paymentsHistoryViewModel != null) {
                PaymentsHistoryRetryHandler handler = this.retryHandler;
                if (handler == null) {
                    handler = new PaymentsHistoryRetryHandler();
                    this.retryHandler = handler;
                }
                paymentsHistoryRetryHandler = handler.withViewModel(paymentsHistoryViewModel);
                queryHandler = paymentsHistoryViewModel.getQueryHandler();
            } else {
                paymentsHistoryRetryHandler = null;
                queryHandler = null;
            }
            if ((j & 208) != 0) {
                LiveData<Integer> messageRes = paymentsHistoryViewModel != null ? paymentsHistoryViewModel.getMessageResId() : null;
                updateLiveDataRegistration(4, messageRes);
                // messageResId falls back to 0 when the view model, the LiveData or its value is
                // null.
                messageResId = ViewDataBinding.safeUnbox(messageRes != null ? messageRes.getValue() : null);
            } else {
                messageResId = 0;
            }
            if ((j & 224) != 0) {
                LiveData<? extends List<?>> payments = paymentsHistoryViewModel != null ? paymentsHistoryViewModel.getPayments() : null;
                updateLiveDataRegistration(5, payments);
                List<?> paymentList = payments != null ? payments.getValue() : null;
                // A null list counts as not empty, so labelTwo stays hidden until a list exists.
                // An empty list, for example zero payments, shows it.
                paymentsEmpty = paymentList != null ? paymentList.isEmpty() : false;
            } else {
                paymentsEmpty = false;
            }
        } else {
            paymentsEmpty = false;
            paymentsState = null;
            tintColor = 0;
            documentState = null;
            messageResId = 0;
            loadingVisible = false;
            paymentsHistoryRetryHandler = null;
            queryHandler = null;
        }
        // setImageTintList exists only from API 21, hence the SDK check before applying the tint.
        if ((j & 194) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.iconView.setImageTintList(Converters.convertColorToColorStateList(tintColor));
        }
        if ((196 & j) != 0) {
            BindingAdapters.bindLoadingVisibility(this.divider, documentState);
        }
        if ((193 & j) != 0) {
            BindingAdapters.bindVeilRecycler(this.recyclerView, paymentsState);
        }
        if ((j & 192) != 0) {
            // Both listeners are reset together because both depend only on the view model (mask
            // 192).
            BindingAdapters.setEditorActionListener(this.searchInput, queryHandler);
            BindingAdapters.setEndIconClick(this.searchLayout, paymentsHistoryRetryHandler);
        }
        if ((j & 200) != 0) {
            BindingAdapters.setVisible(this.labelOne, loadingVisible);
        }
        // Installed only on a full invalidate. A new view model needs no new listener, because
        // onClick reads mViewModel at click time.
        if ((j & 128) != 0) {
            DebouncedClickListener.install(this.labelOne, this.clickListener);
        }
        if ((j & 224) != 0) {
            BindingAdapters.setVisible(this.labelTwo, paymentsEmpty);
        }
        if ((j & 208) != 0) {
            BindingAdapters.setTextResource(this.labelTwo, messageResId);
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
            // 128 alone suffices because it is part of every mask in executeBindings.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Function0 handed to the search layout's end-icon click. invoke calls resetFilter on the
     * stored view model and returns null. A single instance lives in retryHandler and is
     * re-pointed on every pass that has a view model.
     */
    public static class PaymentsHistoryRetryHandler implements Function0 {
        private PaymentsHistoryViewModel viewModel;

        @Override
        public UnitValue invoke() {
            // Precondition: viewModel is non-null. executeBindings only passes the handler on
            // after calling withViewModel with a non-null view model.
            this.viewModel.resetFilter();
            return null;
        }

        // Returns null when no view model is bound.
        public PaymentsHistoryRetryHandler withViewModel(PaymentsHistoryViewModel paymentsHistoryViewModel) {
            this.viewModel = paymentsHistoryViewModel;
            if (paymentsHistoryViewModel == null) {
                return null;
            }
            return this;
        }
    }
}
