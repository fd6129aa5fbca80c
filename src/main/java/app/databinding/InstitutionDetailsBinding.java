/*
 * Declares the abstract binding for the institution details screen. It exposes an action button,
 * two guidelines, two groups, seven text views and a nullable InstitutionDetailsViewModel. A
 * subclass resolves each view and hands it to the constructor in the listed order; the fields are
 * final, so the set of views is fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.institution.InstitutionDetailsViewModel;

public abstract class InstitutionDetailsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView websiteText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final Group infoGroup;
    // variables
    @Nullable
    protected InstitutionDetailsViewModel mViewModel;

    /**
     * The views are passed by position, so swapping two TextView arguments would bind the wrong
     * view with no compile error. Every field is final and assigned exactly once here.
     */
    protected InstitutionDetailsBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
            , final MaterialButton actionButton, final Guideline startGuideline, final Guideline endGuideline
            , final Group contentGroup, final TextView titleText, final TextView nameText
            , final TextView emailText, final TextView phoneText, final TextView websiteText
            , final TextView addressText, final TextView descriptionText, final Group infoGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.websiteText = websiteText;
        this.addressText = addressText;
        this.descriptionText = descriptionText;
        this.infoGroup = infoGroup;
    }
}
