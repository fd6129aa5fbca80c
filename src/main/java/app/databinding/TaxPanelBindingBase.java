/*
 * Abstract data binding for a profile panel with address, email, name and phone texts, two edit
 * links, an info button and layout helpers. The constructor only stores the view references a
 * subclass passes in. The view model field is typed as profile.ProfileViewModel.
 * TaxPanelBindingImpl sets it through setViewModel and reads it while binding and when a view is
 * clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import profile.ProfileViewModel;

public abstract class TaxPanelBindingBase extends ViewDataBinding {
    public final Group group;
    public final Barrier barrier;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageButton infoButton;
    public final TextView titleText;
    public final TextView addressText;
    public final TextView editAddressText;
    public final TextView editEmailText;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;
    public final View topDivider;
    public final View bottomDivider;
    /**
     * Null until setViewModel runs; executeBindings and onClick both treat null as nothing to show
     * or call.
     */
    protected ProfileViewModel viewModel;

    protected TaxPanelBindingBase(Object component, View root, int index, Group group, Barrier barrier, Guideline startGuideline, Guideline endGuideline, ImageButton infoButton, TextView titleText, TextView addressText, TextView editAddressText, TextView editEmailText, TextView nameText, TextView emailText, TextView phoneText, View topDivider, View bottomDivider) {
        super(component, root, index);
        this.group = group;
        this.barrier = barrier;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.infoButton = infoButton;
        this.titleText = titleText;
        this.addressText = addressText;
        this.editAddressText = editAddressText;
        this.editEmailText = editEmailText;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
