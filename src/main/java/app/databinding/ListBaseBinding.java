/*
 * Abstract binding base that keeps its view references final and leaves both variable setters to a
 * subclass. The getters only read the protected fields mPresenter and mItem, which stay null until
 * something assigns them.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import history.InstitutionClickListener;
import app.tax2.PaymentsHistoryTax;

/**
 * Holds list, empty-text and icon references for a layout bound to two variables, a
 * InstitutionClickListener and a PaymentsHistoryTax item.
 */
public abstract class ListBaseBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView iconView;
    public final RecyclerView listView;
    public final TextView emptyView;

    /**
     * Protected so subclass setters can assign them; this class only reads them.
     */
    protected InstitutionClickListener mPresenter;
    protected PaymentsHistoryTax mItem;
    protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , Guideline startGuideline
        , Guideline endGuideline
        , ImageView iconView
        , RecyclerView listView
        , TextView emptyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.iconView = iconView;
        this.listView = listView;
        this.emptyView = emptyView;
    }

    /**
     * Implemented by the subclass; nothing here assigns mPresenter or requests a rebind.
     */
    public abstract void setPresenter(InstitutionClickListener presenter);

    public abstract void setItem(PaymentsHistoryTax item);

    @Nullable
    public InstitutionClickListener getPresenter() {
        return mPresenter;
    }

    @Nullable
    public PaymentsHistoryTax getItem() {
        return mItem;
    }
}
