/*
 * Declares the views of one bot chat message row (avatar, text, status, action, divider, labels
 * and time) and the two bound variables, expanded and message, that a concrete binding fills. The
 * abstract setters are where a subclass stores each value and schedules a rebind. The getters only
 * read the protected fields, so a getter returns whatever the last setter stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.ui.chat.model.ChatMessage;
import com.evdavel.dalratia.ui.chat.widget.ChatLabelsView;

public abstract class BotMessageBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actionView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final View divider;

    @NonNull
    public final ChatLabelsView labelsView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView statusView;

    @NonNull
    public final TextView timeText;

    /**
     * Defaults to false until a subclass stores a value; getExpanded returns this field as is.
     */
    protected boolean expanded;

    protected ChatMessage.BotMessage message;
    
    protected BotMessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView messageText
        , ImageView avatarView
        , ImageView statusView
        , ImageView actionView
        , View divider
        , ChatLabelsView labelsView
        , TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.avatarView = avatarView;
        this.statusView = statusView;
        this.actionView = actionView;
        this.divider = divider;
        this.labelsView = labelsView;
        this.timeText = timeText;
    }
    public abstract void setExpanded(boolean expanded);

    /**
     * Declared nullable; getMessage returns null until a subclass stores a message in the field.
     */
    public abstract void setMessage(@Nullable ChatMessage.BotMessage message);
    public boolean getExpanded() {
        return expanded;
    }

    @Nullable
    public ChatMessage.BotMessage getMessage() {
        return message;
    }
}
