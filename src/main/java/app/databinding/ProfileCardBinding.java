/*
 * Declares the views of a card layout: a CardView, title, name and email texts, an avatar, a
 * divider, and edit and delete buttons. It also holds two nullable variables, details typed
 * AlarmListener and card typed Alarm. Subclasses must implement both setters. The getters just
 * return the fields as last stored, so they give null until something assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.alarms2.AlarmListener;
import app.model.Alarm;

public abstract class ProfileCardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
        @NonNull
    public final TextView emailText;
        @NonNull
    public final MaterialButton editButton;
        @NonNull
    public final MaterialButton deleteButton;
        @NonNull
    public final ImageView avatar;
        @NonNull
    public final View divider;
        @NonNull
    public final TextView nameText;
        @NonNull
    public final TextView titleText;
        // variables
    @Nullable
    protected AlarmListener details;
    @Nullable
    protected Alarm card;

    /**
     * Views arrive in the order title, edit, delete, avatar, name, email, card, divider, which
     * differs from the field order. The same-typed buttons and texts would swap without error if a
     * subclass passed them out of order.
     */
    protected ProfileCardBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , TextView titleText, MaterialButton editButton, MaterialButton deleteButton, ImageView avatar, TextView nameText, TextView emailText, androidx.cardview.widget.CardView cardView, View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emailText = emailText;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.avatar = avatar;
        this.divider = divider;
        this.nameText = nameText;
        this.titleText = titleText;
        this.cardView = cardView;
    }
    
    /**
     * Abstract, so each subclass decides how storing a value triggers a rebind; this class never
     * assigns details or card itself.
     */
    public abstract void setDetails(@Nullable AlarmListener details);

    public abstract void setCard(@Nullable Alarm card);

    @Nullable
    public AlarmListener getDetails() {
        return details;
    }

    @Nullable
    public Alarm getCard() {
        return card;
    }
}
