/*
 * Fills the payment details layout from one payment history item. The date, reference number,
 * status and name go to text views, the amount is formatted with the bound locale, and the first
 * button's visibility depends on the item's name. Two click callbacks route the buttons to the
 * listener's cancel and confirm, passing the current item. Setters mark bits in mDirtyFlags and
 * request a rebind; executeBindings snapshots and clears the mask and re-runs only the groups
 * whose bits are set, so a locale change redraws the amount alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.R;

import java.util.Locale;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import history.TaxItemClickListener;
import app.tax2.PaymentsHistoryTaxType;

/**
 * Binds a PaymentsHistoryTaxType, a TaxItemClickListener and a Locale to the payment details layout.
 * Dirty bits are 0x1 for item, 0x2 for viewModel, 0x4 for locale and 0x8 for a full invalidate.
 */
public class PaymentDetailsBindingImpl extends PaymentSummaryBinding implements ClickHandler.ClickCallback {

    // views
    private static final SparseIntArray sViewsWithIds;

    // data binding
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    // Listeners
    private final View.OnClickListener mCallback7;
    /**
     * mCallback6 carries id 1 and is installed on secondButton, which leads to confirm. mCallback7
     * carries id 2 and is installed on firstButton, which leads to cancel.
     */
    private final View.OnClickListener mCallback6;

    static {
        // Ids are mapped to slots 8 to 13. The private constructor casts by those numbers, so any
        // change must be made in both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.middleGuidelineStart, 8);
        sViewsWithIds.put(R.id.middleGuidelineEnd, 9);
        sViewsWithIds.put(R.id.thirdSeparator, 10);
        sViewsWithIds.put(R.id.fifthSeparator, 11);
        sViewsWithIds.put(R.id.eightLabel, 12);
        sViewsWithIds.put(R.id.eightText, 13);
    }

    public PaymentDetailsBindingImpl(final DataBindingComponent component,
                                     final View root) {
        this(component, root, mapBindings(component, root, 14, null, sViewsWithIds));
    }

    private PaymentDetailsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component,
                root, 0,
                (MaterialButton) bindings[7],
                (MaterialButton) bindings[6],
                (Guideline) bindings[9],
                (Guideline) bindings[8],
                (TextView) bindings[13],
                (TextView) bindings[5],
                (TextView) bindings[12],
                (TextView) bindings[4],
                (TextView) bindings[11],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (View) bindings[10]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        this.fourthText.setTag(null);
        this.sixthText.setTag(null);
        this.seventhText.setTag(null);
        this.eighthText.setTag(null);
        this.setRootTag(root);
        this.mCallback7 = new ClickHandler(this, 2);
        this.mCallback6 = new ClickHandler(this, 1);
        // Overwrites the -1 initial mask with 0x8, so the first pass does a full bind of texts,
        // amount and listeners.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            this.setItem((PaymentsHistoryTaxType) variable);
        } else if (5 == variableId) {
            this.setViewModel((TaxItemClickListener) variable);
        } else if (25 == variableId) {
            this.setLocale((Locale) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TaxItemClickListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setItem(PaymentsHistoryTaxType item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLocale(Locale locale) {
        this.locale = locale;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int sourceId, final View ignored) {
        switch (sourceId) {
            // Case 1 confirms and case 2 cancels the item read at tap time. The item may be null
            // and is passed on as is; a null listener drops the tap.
            case 1: {
                final TaxItemClickListener viewModel = this.viewModel;
                final PaymentsHistoryTaxType item = this.item;
                if (viewModel != null) {
                    viewModel.confirm(item);
                    break;
                }
                break;
            }
            case 2: {
                final TaxItemClickListener viewModel = this.viewModel;
                final PaymentsHistoryTaxType item = this.item;
                if (viewModel != null) {
                    viewModel.cancel(item);
                    break;
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final PaymentsHistoryTaxType item = this.item;
        final Locale locale = this.locale;
        // 0xd is item, locale and full invalidate together; it gates reading and formatting the
        // amount.
        final long dirtyDataToShow = 0xdL & dirtyFlags;

        double amount = 0.0;

        String date = null;
        String type = null;
        String status = null;
        String refNumber = null;
        boolean isFinesPayment = false;

        if (dirtyDataToShow != 0L) {

            // Strings are re-read only on item or full-invalidate passes (0x9). A locale-only pass
            // leaves them null, which does no harm because the text setters below use the same 0x9
            // guard.
            if ((dirtyFlags & 0x9L) != 0L) {
                if (item != null) {
                    date = item.getDate();
                    type = item.getName();
                    status = item.getStatus();
                    refNumber = item.getReferenceNumber();
                }

                // Compares the item's name with a fixed literal. A null item gives a null name and
                // therefore false, so firstButton's visibility flag is false.
                isFinesPayment = "Amenzi".equals(type);
            }

            if (item != null) {
                amount = item.getAmount();
            }
        }

        if ((0x9L & dirtyFlags) != 0L) {

            BindingAdapters.setVisible(PaymentDetailsBindingImpl.this.firstButton, isFinesPayment);
            TextViewBindingAdapter.setText(this.secondText, date);
            TextViewBindingAdapter.setText(sixthText, refNumber);
            TextViewBindingAdapter.setText(seventhText, status);
            TextViewBindingAdapter.setText(this.eighthText, type);

        }

        // Bit 0x8 comes only from invalidateAll, so the listeners go on once after construction
        // and after each full invalidate.
        if ((0x8L & dirtyFlags) != 0L) {

            DebouncedClickListener.install(this.firstButton, this.mCallback7);
            DebouncedClickListener.install(this.secondButton, this.mCallback6);
        }

        if (dirtyDataToShow != 0L) {
            // Runs on item, locale or invalidate changes. For example, setLocale alone gives mask
            // 0x4: 0x4 & 0xd is nonzero, so the amount is read and reformatted, while 0x4 & 0x9 is
            // zero and the text fields keep their values. A null item formats 0.0.
            BindingAdapters.setFormattedAmount(PaymentDetailsBindingImpl.this.fourthText, amount, null, locale);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

}
