/*
 * Binds one payment-history card to a PaymentsHistoryTax item and an InstitutionClickListener
 * presenter. The text view emptyView shows item.institution.name. The image view iconView gets a
 * click listener that passes the current item to presenter.onItemClick. Bits in dirtyFlags record
 * what changed: 0x1 presenter, 0x2 item, 0x4 full invalidation. executeBindings clears the bits
 * and redoes only the work their masks select. The presenter bit leads to no view work, because
 * onClick reads mPresenter and mItem when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evdavel.dalratia.domain.models.payment.PaymentsHistoryInstitution;

import com.evdavel.dalratia.R;
import callback.ClickHandler;
import app.input.DebouncedClickListener;
import history.InstitutionClickListener;
import app.tax2.PaymentsHistoryTax;

public class PaymentsHistoryItemBinding2 extends ListBaseBinding implements ClickHandler.ClickCallback {

    private static final SparseIntArray idIndexMap;

    static {
        // Slots 3 to 6 of the 7-slot array hold the views found by id: the two guidelines, the
        // barrier and the recycler.
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.guideline_start, 3);
        idIndexMap.put(R.id.guideline_end, 4);
        idIndexMap.put(R.id.payment_barrier, 5);
        idIndexMap.put(R.id.payment_recycler, 6);
    }

    private final CardView cardRoot;

    private final android.view.View.OnClickListener itemClickListener;

    private long dirtyFlags = -1L;

    public PaymentsHistoryItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                null, idIndexMap));
    }

    private PaymentsHistoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no LiveData or observable is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (Barrier) bindings[5],
                (Guideline) bindings[4],
                (Guideline) bindings[3],
                (ImageView) bindings[2],
                (RecyclerView) bindings[6],
                (TextView) bindings[1]);
        // Clears the tags on iconView, the card root and emptyView once they are bound.
        this.iconView.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new ClickHandler(this, 1);
        // Replaces the -1 start value with 0x4 and requests the first pass, which installs the
        // click listener and sets the text.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 5 goes to the presenter and 23 to the item; other ids are reported as
        // unhandled with false.
        if (5 == variableId) {
            setPresenter((InstitutionClickListener) variable);
        }
        else if (23 == variableId) {
            setItem((PaymentsHistoryTax) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(InstitutionClickListener presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setItem(PaymentsHistoryTax item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both fields are read at click time, so the item passed is whichever was set last; with
        // no presenter the click is dropped, but a null item is still passed on.
        InstitutionClickListener presenter = this.mPresenter;
        PaymentsHistoryTax item = this.mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentsHistoryInstitution itemInstitution = null;
        String itemInstitutionName = null;
        PaymentsHistoryTax item = this.mItem;

        // Mask 0x6 covers a new item (0x2) or an invalidation (0x4); e.g. setItem alone leaves
        // 0x2, so the name is refreshed but the listener is not reinstalled.
        if ((dirtyFlags & 0x6L) != 0) {


            // A null item or a null institution leaves the name null, and that null is what
            // setText receives.
            if (item != null) {
                // read item.institution
                itemInstitution = item.getInstitution();
            }

            if (itemInstitution != null) {
                // read item.institution.name
                itemInstitutionName = itemInstitution.getName();
            }
        }
        // Only invalidateAll raises 0x4, so the listener is installed on the first pass and after
        // any later invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            DebouncedClickListener.install(this.iconView, this.itemClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.emptyView, itemInstitutionName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites pending 0x1 and 0x2 bits; nothing is lost, because the 0x4 pass
                // rebinds the text from mItem anyway.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
