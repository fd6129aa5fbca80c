/*
 * Declares the views of a selectable tax entry card, a title and a subtitle between two
 * guidelines, and two bound variables: a TaxScreenListeners handler and a DetailedTaxEntry item.
 * Subclasses store each value through the abstract setters, and the getters return those stored
 * fields unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.model.TaxEntry;
import app.tax.TaxScreenListeners;

public abstract class SelectionBaseBinding extends ViewDataBinding {

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    protected TaxScreenListeners actionHandler;

    /**
     * Both variables start null, so getItem and getActionHandler return null until the matching
     * setter runs.
     */
    protected TaxEntry.DetailedTaxEntry item;
    
    protected SelectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline startGuideline
        , Guideline endGuideline
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setActionHandler(@Nullable TaxScreenListeners actionHandler);

    /**
     * SelectionBinding's version stores the item and schedules a rebind that recomputes both
     * texts.
     */
    public abstract void setItem(@Nullable TaxEntry.DetailedTaxEntry item);

    @Nullable
    public TaxScreenListeners getActionHandler() {
        return actionHandler;
    }

    @Nullable
    public TaxEntry.DetailedTaxEntry getItem() {
        return item;
    }
}
