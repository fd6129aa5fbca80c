/*
 * Abstract data-binding base that keeps final public references to the views handed to its
 * constructor, plus a protected chatViewModel slot that this class itself never reads or writes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.ui.chat.ChatbotTermsViewModel;

public abstract class ChatBinding2 extends ViewDataBinding {
    public final ImageView statusImage;
    public final MaterialButton micButton;
    public final TextView messageText;
    public final View divider;
    public final TextView titleText;
    public final MaterialButton sendButton;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final ImageButton attachButton;
    public final ImageView avatarImage;
    protected ChatbotTermsViewModel chatViewModel;

    /**
     * Views are matched to fields only by position, and the parameter order differs from the field
     * order. Two MaterialButtons, two Guidelines, two ImageViews and two TextViews share types, so
     * a swapped pair still compiles but binds the wrong view.
     */
    protected ChatBinding2(Object p, View root, int p3,
                           TextView messageText2, MaterialButton sendButton2, ImageButton attachButton2,
                           MaterialButton micButton2, Guideline topGuideline2,
                           Guideline bottomGuideline2, ImageView avatarImage2, View divider2,
                           ImageView statusImage2, TextView titleText2) {
        super(p, root, p3);
        this.messageText = messageText2;
        this.sendButton = sendButton2;
        this.attachButton = attachButton2;
        this.micButton = micButton2;
        this.topGuideline = topGuideline2;
        this.bottomGuideline = bottomGuideline2;
        this.avatarImage = avatarImage2;
        this.divider = divider2;
        this.statusImage = statusImage2;
        this.titleText = titleText2;
    }

}
