/*
 * Abstract binding for a key and value row that keeps the two text views and the current
 * TaxDetails model. setTaxDetails is left to a subclass, while getTaxDetails returns the stored
 * model, which is null until set.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TaxDetailsBaseBinding extends ViewDataBinding {

    // variables
    protected com.evdavel.dalratia.domain.models.TaxDetails mTaxDetails;

    public final android.widget.TextView mKeyText;

    public final android.widget.TextView mValueText;

    protected TaxDetailsBaseBinding(Object bindingComponent, View root
                , int localFieldCount
                , android.widget.TextView mKeyText
                , android.widget.TextView mValueText
                ) {
        super(bindingComponent, root, localFieldCount);
        this.mKeyText = mKeyText;
        this.mValueText = mValueText;
    }

    /**
     * The getter below only reads mTaxDetails, so an implementation has to assign that field for
     * getTaxDetails to return the new model.
     */
    public abstract void setTaxDetails(com.evdavel.dalratia.domain.models.TaxDetails TaxDetails);

    @Nullable
    public com.evdavel.dalratia.domain.models.TaxDetails getTaxDetails() {
        return mTaxDetails;
    }
}
