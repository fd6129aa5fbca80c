/*
 * Abstract binding base that exposes two guidelines and a text view as public final fields. It
 * also holds a TaxScreenListeners view model, which subclasses assign through setViewModel and
 * getViewModel returns.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.tax.TaxScreenListeners;

public abstract class DetailBinding extends ViewDataBinding {
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final TextView textView;

    protected TaxScreenListeners viewModel;

    public abstract void setViewModel(TaxScreenListeners taxScreenListeners);

    protected DetailBinding(Object obj, View view, int i, Guideline startGuideline, Guideline endGuideline, TextView text) {
        super(obj, view, i);
        this.guidelineStart = startGuideline;
        this.guidelineEnd = endGuideline;
        this.textView = text;
    }

    /**
     * Returns null until something assigns viewModel.
     */
    @Nullable
    public TaxScreenListeners getViewModel() {
        return viewModel;
    }
}
