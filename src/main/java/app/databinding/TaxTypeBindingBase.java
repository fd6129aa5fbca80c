/*
 * Abstract data binding for a tax type card with a label text and a nested list. The constructor
 * stores the views; the label is set through the abstract setTaxTypeLabel and returned by
 * getTaxTypeLabel. The tax type field is written by subclasses.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdavel.dalratia.domain.models.TaxType;

public abstract class TaxTypeBindingBase extends ViewDataBinding {
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final RecyclerView recyclerView;
    public final TextView labelText;
    protected TaxType taxType;
    /**
     * Null until set; in TaxTypeBindingImpl a null label hides the label view.
     */
    protected String taxTypeLabel;

    protected TaxTypeBindingBase(Object component, View root, int index, Guideline startGuideline, Guideline endGuideline, RecyclerView recyclerView, TextView labelText) {
        super(component, root, index);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.recyclerView = recyclerView;
        this.labelText = labelText;
    }

    public abstract void setTaxTypeLabel(String label);

    @Nullable
    public String getTaxTypeLabel() {
        return taxTypeLabel;
    }
}
