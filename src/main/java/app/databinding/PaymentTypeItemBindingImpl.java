/*
 * Concrete binding for a card with a label. setPaymentType and setHandler each store their value,
 * set a dirty bit and request a rebind, and executeBindings applies the pending bits to the views
 * later. The PaymentType supplies the label's text and start-icon resources. The card gets one
 * debounced click listener that forwards to whichever handler is stored when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.payments.ui.PaymentTypeClickHandler;

import com.evdavel.dalratia.domain.models.PaymentType;

public class PaymentTypeItemBindingImpl extends PaymentTypeItemBinding implements
        ClickHandler.ClickCallback {

    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    public PaymentTypeItemBindingImpl(DataBindingComponent p, View root) {
        // sparseIds is null, so both views are found by tag: index 0 becomes cardView and index 1
        // becomes labelView. localFieldCount is 0, so nothing is observed and onFieldChange never
        // fires a rebind.
        this(p, root, mapBindings(p, root, 2, null, sparseIds));
    }
    private static final SparseIntArray sparseIds = null;

    private PaymentTypeItemBindingImpl(DataBindingComponent p, View root,
                                       Object[] b) {
        super(p, root, 0, (CardView) b[0],
                (TextView) b[1]);
        cardView.setTag(null);
        labelView.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 means the handler was set, 0x2 means the PaymentType was set, and
            // 0x4 means a full invalidation, the only case that installs the click listener.
            dirtyFlags = 0x4L;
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
        // Id 5 routes to setHandler and id 23 to setPaymentType; any other id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (5 == variableId) {
            setHandler((PaymentTypeClickHandler) variable);
        } else if (23 == variableId) {
            setPaymentType((PaymentType) variable);
        }
        else done = false;
        return done;
    }

    @Override
    public void setHandler(PaymentTypeClickHandler handler) {
        this.selectionHandler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View converted){
        // Fields are read at click time, so a handler set after binding takes effect without a
        // rebind. With no handler the click is dropped, and a null PaymentType is passed through
        // as is.
        final PaymentTypeClickHandler selection = selectionHandler;
        PaymentType vm = paymentType;
        if(selection != null) {
            selection.onItemClick(vm);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        final int labelRes;
        final int labelIcon;
        synchronized (this) {
            dirtyFlags2 = dirtyFlags;
            dirtyFlags = 0;
        }
        PaymentType vm = paymentType;
        // Mask 0x6 covers a new PaymentType or a full invalidation. Setting only the handler gives
        // flags 0x1, which matches neither 0x6 nor 0x4, so no view is touched. A null PaymentType
        // sends 0 for both resources.
        if ((dirtyFlags2 & 0x6L) != 0) {
            if (vm != null) {
                labelRes = vm.getLabelRes();
                labelIcon = vm.getIconRes();
            } else {
                labelRes = 0;
                labelIcon = 0;
            }
        } else {
            labelRes = 0;
            labelIcon = 0;
        }
        if ((dirtyFlags2 & 0x4L) != 0) DebouncedClickListener.install(cardView, clickListener);
        if ((dirtyFlags2 & 0x6L) != 0) {
            BindingAdapters.setTextResource(labelView, labelRes);
            BindingAdapters.setStartDrawable(labelView, labelIcon);
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int j) {
        return false;
    }
}
