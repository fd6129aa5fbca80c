/*
 * Declares the views of a list screen: three material buttons, a divider, two guidelines, a
 * barrier, an image, a RecyclerView, and header, body and footer texts. It also holds a nullable
 * InfoViewModel slot named listModel for a subclass to set and read. The constructor forwards the
 * binding component, root and field count to ViewDataBinding, then stores each view under its
 * field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import infocontent.InfoViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
        @NonNull
    public final android.widget.TextView bodyText;
        @NonNull
    public final View divider;
        @NonNull
    public final android.widget.TextView footerText;
        @NonNull
    public final android.widget.ImageView image;
        @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuide;
        @NonNull
    public final RecyclerView list;
        @NonNull
    public final android.widget.TextView headerText;
        @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;
        @NonNull
    public final com.google.android.material.button.MaterialButton secondaryButton;
        @NonNull
    public final com.google.android.material.button.MaterialButton tertiaryButton;
        @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuide;
        // variables
    @Nullable
    protected InfoViewModel listModel;

    /**
     * Views come in the order primary, secondary and tertiary button, divider, top guide, bottom
     * guide, barrier, image, list, header, body, footer. A subclass must cast its bindings array
     * in exactly this order. Same-typed neighbours, such as the three buttons, two guides or three
     * texts, would compile and still land in the wrong fields.
     */
    protected ListScreenBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.google.android.material.button.MaterialButton primaryButton, com.google.android.material.button.MaterialButton secondaryButton, com.google.android.material.button.MaterialButton tertiaryButton, android.view.View divider, androidx.constraintlayout.widget.Guideline topGuide, androidx.constraintlayout.widget.Guideline bottomGuide, androidx.constraintlayout.widget.Barrier barrier, android.widget.ImageView image, androidx.recyclerview.widget.RecyclerView list, android.widget.TextView headerText, android.widget.TextView bodyText, android.widget.TextView footerText
    ) {
        // localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.bodyText = bodyText;
        this.divider = divider;
        this.footerText = footerText;
        this.image = image;
        this.bottomGuide = bottomGuide;
        this.list = list;
        this.headerText = headerText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.topGuide = topGuide;
    }
}
