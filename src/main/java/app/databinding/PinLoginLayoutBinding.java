/*
 * Abstract binding base for a PIN entry layout: it hands the component, root and local field count
 * to ViewDataBinding and keeps the layout's views as public final fields for subclasses and
 * callers. Filling the ProfileViewModel slot is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.profile2.ProfileViewModel;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;

public abstract class PinLoginLayoutBinding extends ViewDataBinding {

    /**
     * Protected and nullable; nothing in this class reads or writes it.
     */
    @Nullable
    protected ProfileViewModel mViewModelHolder;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final DalratiaInputTextView confirmInput;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final View keypadView;
    @NonNull
    public final DalratiaInputTextView pinInput;
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments come in constructor order, which differs from the order the fields are declared
     * in, so a subclass must pass the two guidelines second and third and the two inputs after
     * them.
     */
    protected PinLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton confirmButton, Guideline startGuideline, Guideline endGuideline, DalratiaInputTextView pinInput, DalratiaInputTextView confirmInput, View keypadView, TextView titleText, TextView subtitleText, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.pinInput = pinInput;
        this.confirmInput = confirmInput;
        this.keypadView = keypadView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
    }
}
