/*
 * Declares the views of a form that combines two input text views, two buttons and a scroll-aware
 * web view, plus an InputFormViewModel slot. The constructor only stores the views it is given,
 * and a subclass must pass them in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.common.views.DalratiaInputTextView;
import com.evdavel.dalratia.common.views.ScrollAwareWebView;
import app.form.InputFormViewModel;

public abstract class ScrollWebFormBinding extends ViewDataBinding {

    public final View divider;
    public final MaterialButton submitButton;
    public final MaterialButton cancelButton;
    public final ImageView iconImage;
    public final TextView titleText;
    public final Group formGroup;
    public final TextView messageText;
    public final ScrollAwareWebView contentWebView;
    public final DalratiaInputTextView firstInput;
    public final TextView footerText;
    public final Barrier actionBarrier;
    public final DalratiaInputTextView secondInput;
    /**
     * Protected so a subclass can set it. Nothing in this class assigns it.
     */
    protected InputFormViewModel viewModel;

    /**
     * The parameter order differs from the field order, so firstInput and secondInput, or the
     * three TextViews, swap if passed in the wrong order.
     */
    protected ScrollWebFormBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton submitButton, MaterialButton cancelButton, Barrier actionBarrier, Group formGroup, DalratiaInputTextView firstInput, DalratiaInputTextView secondInput, ImageView iconImage, View divider, TextView titleText, TextView messageText, TextView footerText, ScrollAwareWebView contentWebView) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.actionBarrier = actionBarrier;
        this.formGroup = formGroup;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.iconImage = iconImage;
        this.divider = divider;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
        this.contentWebView = contentWebView;
    }
}
