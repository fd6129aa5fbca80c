/*
 * Holds the views of a title row that a Data Binding layout binds, two guidelines and a title
 * text, plus a TaxScreenListeners handler that subclasses store through setActionHandler and that
 * getActionHandler reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.tax.TaxScreenListeners;

public abstract class ActionBaseBinding extends ViewDataBinding {

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final TextView titleText;

    protected TaxScreenListeners actionHandler;
    
    protected ActionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline startGuideline
        , Guideline endGuideline
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
    }
    /**
     * Implementations are expected to store the argument in actionHandler, because
     * getActionHandler only returns that field; null is accepted.
     */
    public abstract void setActionHandler(@Nullable TaxScreenListeners actionHandler);

    @Nullable
    public TaxScreenListeners getActionHandler() {
        return actionHandler;
    }
}
