/*
 * Abstract binding base holding two Guidelines and a TextView passed in by position, plus a
 * protected TaxScreenListeners field. Subclasses must implement setSelectorCallback, which takes
 * that same type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.tax.TaxScreenListeners;

public abstract class SelectorDialogBinding extends ViewDataBinding {

    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final TextView titleText;
    protected TaxScreenListeners selectorViewModel;

    /**
     * The two Guideline parameters share a type, so only their position tells top from bottom.
     */
    protected SelectorDialogBinding(Object p2, View root, int p3,
                                    Guideline topGuideline2, Guideline bottomGuideline2,
                                    TextView titleText2) {
        super(p2, root, p3);

        this.topGuideline = topGuideline2;
        this.bottomGuideline = bottomGuideline2;
        this.titleText = titleText2;
    }

    public abstract void setSelectorCallback(TaxScreenListeners vm);
}
