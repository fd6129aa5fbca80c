/*
 * Abstract data-binding base for the consent form layout. It keeps one public final reference for
 * each view that the concrete subclass resolves from the inflated root, plus the Locale variable
 * used at bind time. ConsentFormBindingImpl passes the views to the constructor and performs all
 * view updates itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.Locale;

public abstract class ConsentFormBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's setLocale can write it and executeBindings can read it when
     * formatting the body amount. It is null until a locale is set.
     */
    protected Locale mLocale;
    public final Barrier barrierBottom;
    public final MaterialButton confirmButton;
    public final MaterialCheckBox termsCheckBox;
    public final Guideline guidelineTop;
    public final Guideline guidelineMiddle;
    public final Guideline guidelineBottom;
    public final Barrier barrierTerms;
    public final TextView titleLabel;
    public final TextView bodyLabel;
    public final TextView footerLabel;
    public final TextView hintLabel;
    public final TextView bodyText;

    protected ConsentFormBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrierBottom,
            MaterialButton confirmButton, MaterialCheckBox termsCheckBox, Guideline guidelineTop,
            Guideline guidelineMiddle, Guideline guidelineBottom, Barrier barrierTerms, TextView titleLabel,
            TextView bodyLabel, TextView footerLabel, TextView hintLabel, TextView bodyText) {
        // localFieldCount is the number of observable slots the subclass registers.
        // ConsentFormBindingImpl passes 0 because it observes none.
        super(bindingComponent, root, localFieldCount);
        this.barrierBottom = barrierBottom;
        this.confirmButton = confirmButton;
        this.termsCheckBox = termsCheckBox;
        this.guidelineTop = guidelineTop;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineBottom = guidelineBottom;
        this.barrierTerms = barrierTerms;
        this.titleLabel = titleLabel;
        this.bodyLabel = bodyLabel;
        this.footerLabel = footerLabel;
        this.hintLabel = hintLabel;
        this.bodyText = bodyText;
    }
}
