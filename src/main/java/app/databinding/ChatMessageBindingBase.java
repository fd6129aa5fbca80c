/*
 * Abstract data binding for a chat message row. It holds the timestamp, avatar and name views
 * passed in by a subclass, and it stores the bound user message. Subclasses set the message
 * through setMessage, and getMessage returns it, possibly null.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdavel.dalratia.ui.chat.model.ChatMessage;

public abstract class ChatMessageBindingBase extends ViewDataBinding {
    public final TextView timestampText;
    public final ShapeableImageView avatar;
    public final TextView nameText;
    /**
     * Written only by subclass setters, so it is null until one of them runs.
     */
    protected ChatMessage.UserMessage message;

    protected ChatMessageBindingBase(Object component, View root, int index, TextView timestampText, ShapeableImageView avatar, TextView nameText) {
        super(component, root, index);
        this.timestampText = timestampText;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    public abstract void setMessage(ChatMessage.UserMessage message);

    @Nullable
    public ChatMessage.UserMessage getMessage() {
        return message;
    }
}
