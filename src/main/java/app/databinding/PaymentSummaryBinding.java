/*
 * Abstract binding base for a payment summary row. It holds the row's two buttons, two guidelines,
 * eight text views and divider as public final fields. It also keeps a TaxItemClickListener, a
 * PaymentsHistoryTaxType item and a Locale, which concrete subclasses handle through the abstract
 * setters. The getters only return those protected fields.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import java.util.Locale;

import history.TaxItemClickListener;
import app.tax2.PaymentsHistoryTaxType;

public abstract class PaymentSummaryBinding extends ViewDataBinding {

    protected TaxItemClickListener viewModel;

    protected PaymentsHistoryTaxType item;

    protected Locale locale;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final Guideline topGuideline;

    public final Guideline bottomGuideline;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public final TextView sixthText;

    public final TextView seventhText;

    public final TextView eighthText;

    public final View divider;

    protected PaymentSummaryBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton firstButton, MaterialButton secondButton, Guideline topGuideline,
            Guideline bottomGuideline, TextView firstText, TextView secondText, TextView thirdText,
            TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText,
            TextView eighthText, View divider) {
        // localFieldCount goes to ViewDataBinding unchanged; the views are stored in parameter
        // order, so a subclass must pass its mapped array slots in exactly this order.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.divider = divider;
    }

    /**
     * Subclasses decide how a new value is stored and bound; the getters below read only the
     * protected fields.
     */
    public abstract void setViewModel(TaxItemClickListener viewModel);

    public abstract void setItem(PaymentsHistoryTaxType item);

    public abstract void setLocale(Locale locale);

    @Nullable
    public TaxItemClickListener getViewModel() {
        return viewModel;
    }

    @Nullable
    public PaymentsHistoryTaxType getItem() {
        return item;
    }

    @Nullable
    public Locale getLocale() {
        return locale;
    }
}
