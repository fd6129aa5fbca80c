/*
 * Abstract data binding for a row with a switch, title, subtitle, date, amount and status texts,
 * two guidelines and two dividers. The constructor only stores the view references a subclass
 * passes in, in that parameter order. It declares a view model field but has no setter or binding
 * logic, so assigning and reading that field is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import base.ProfileViewModel;

public abstract class SwitchBindingBase extends ViewDataBinding {
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final SwitchCompat toggle;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView statusText;
    public final View topDivider;
    public final View bottomDivider;
    /**
     * Protected and never assigned here, so it stays null until a subclass sets it.
     */
    protected ProfileViewModel viewModel;

    protected SwitchBindingBase(Object component, View root, int index, Guideline startGuideline, Guideline endGuideline, SwitchCompat toggle, TextView titleText, TextView subtitleText, TextView dateText, TextView amountText, TextView statusText, View topDivider, View bottomDivider) {
        super(component, root, index);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.toggle = toggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
