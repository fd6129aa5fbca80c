/*
 * Declares the view fields and the view model slot of a data binding for a payments history
 * screen, plus two ways to inflate it. A concrete subclass passes the views to the constructor and
 * implements setViewModel. Both static methods inflate one fixed layout with no parent and without
 * attaching it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryViewModel;

public abstract class PaymentsHistoryBinding2 extends ViewDataBinding {

    public final CardView detailsCard;
    public final MaterialButton prevButton;
    public final TextView amountText;
    public final CardView summaryCard;
    public final TextView statusText;
    public final TextView emptyText;
    public final TextView typeText;
    public final TextView refText;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final CardView filterCard;
    public final TextView dateText;
    public final MaterialButton nextButton;
    public final TextView titleText;
    public final Spinner yearSpinner;
    public final CardView historyCard;
    public final Spinner monthSpinner;
    /**
     * Protected so the subclass's setViewModel can store it. It stays null until that method is
     * called.
     */
    protected PaymentsHistoryViewModel viewModel;

    /**
     * The parameter order differs from the field order. Callers must pass the views in parameter
     * order, or views of the same type, such as the five TextViews, end up in the wrong fields.
     */
    protected PaymentsHistoryBinding2(Object bindingComponent, View root, int localFieldCount, MaterialButton prevButton, MaterialButton nextButton, CardView filterCard, CardView historyCard, CardView summaryCard, CardView detailsCard, TextView emptyText, Guideline startGuideline, Guideline endGuideline, Spinner monthSpinner, Spinner yearSpinner, TextView titleText, TextView amountText, TextView dateText, TextView statusText, TextView typeText, TextView refText) {
        super(bindingComponent, root, localFieldCount);
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.filterCard = filterCard;
        this.historyCard = historyCard;
        this.summaryCard = summaryCard;
        this.detailsCard = detailsCard;
        this.emptyText = emptyText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.monthSpinner = monthSpinner;
        this.yearSpinner = yearSpinner;
        this.titleText = titleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.typeText = typeText;
        this.refText = refText;
    }

    public static PaymentsHistoryBinding2 inflateDefault(LayoutInflater inflater) {
        // Delegates with the default binding component.
        return inflateWithOwner(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PaymentsHistoryBinding2 inflateWithOwner(LayoutInflater inflater, Object componentRef) {
        // A null parent with attach set to false returns an unattached root. The cast needs the
        // layout's binding class to extend this class.
        return (PaymentsHistoryBinding2) ViewDataBinding.inflateInternal(inflater, 2131558431, null, false, componentRef);
    }

    public abstract void setViewModel(PaymentsHistoryViewModel v);

    @Nullable
    public PaymentsHistoryViewModel getViewModel() {
        return viewModel;
    }
}
