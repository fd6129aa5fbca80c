/*
 * Exposes the views of a form section as public final fields: header and body cards, start and end
 * guidelines, a motion container, a veiled list, a text input with its layout, three labels and a
 * footer group. It also holds a slot for an InstitutionsViewModel. The constructor initialises
 * ViewDataBinding with the binding component, root and local field count, then stores the twelve
 * views. No setter or getter for the view model exists here, so mViewModel is filled only by
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.skydoves.androidveil.VeilRecyclerFrameView;

import app.institutions.InstitutionsViewModel;

public abstract class FormSectionBinding extends ViewDataBinding {
    @NonNull
    public final Group groupFooter;
    @NonNull
    public final CardView cardHeader;
    @NonNull
    public final CardView cardBody;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final MotionLayout layoutMotion;
    @NonNull
    public final VeilRecyclerFrameView listItems;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextView labelPrimary;
    @NonNull
    public final TextView labelSecondary;
    @NonNull
    public final TextView labelTertiary;
    protected InstitutionsViewModel mViewModel;
    /**
     * Several parameters share a type (two cards, two guidelines, three TextViews), so a subclass
     * that passes them in the wrong order still compiles but fills the wrong fields.
     */
    protected FormSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Group groupFooter
        , CardView cardHeader
        , CardView cardBody
        , Guideline guidelineStart
        , Guideline guidelineEnd
        , MotionLayout layoutMotion
        , VeilRecyclerFrameView listItems
        , TextInputEditText inputField
        , TextInputLayout inputLayout
        , TextView labelPrimary
        , TextView labelSecondary
        , TextView labelTertiary
    ) {
        // The base class must be set up before any view field is assigned, since Java requires
        // super first.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupFooter = groupFooter;
        this.cardHeader = cardHeader;
        this.cardBody = cardBody;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.layoutMotion = layoutMotion;
        this.listItems = listItems;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
        this.labelTertiary = labelTertiary;
    }
}
