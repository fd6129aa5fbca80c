/*
 * Abstract binding for a card with one label that stores a PaymentType and a click handler in
 * protected fields. Subclasses must supply both setters, and the stored PaymentType is exposed
 * through a nullable getter.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.payments.ui.PaymentTypeClickHandler;

import com.evdavel.dalratia.domain.models.PaymentType;

public abstract class PaymentTypeItemBinding extends ViewDataBinding {

    public final CardView cardView;
    public final TextView labelView;

    protected PaymentType paymentType;
    protected PaymentTypeClickHandler selectionHandler;

    protected PaymentTypeItemBinding(Object p, View root, int localFieldCount, CardView cardView, TextView labelView) {
        super(p, root, localFieldCount);
        this.cardView = cardView;
        this.labelView = labelView;
    }

    public abstract void setPaymentType(PaymentType vm);
    public abstract void setHandler(PaymentTypeClickHandler handler);

    @Nullable
    public PaymentType getPaymentType() {
        return paymentType;
    }
}
