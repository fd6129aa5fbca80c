/*
 * Abstract binding for a chat screen layout. It exposes the layout's views as public final fields,
 * set once by the constructor, and keeps the layout variables as protected fields. The setters for
 * file, title, values, selected state and the flag are abstract, so a concrete subclass decides
 * how each change reaches the views. The getters here only return the stored fields.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.evdavel.dalratia.ui.chat.model.ChatFile;
import com.evdavel.dalratia.ui.chat.widget.ChatLabelsView;

public abstract class ChatBinding extends ViewDataBinding {
    public final ImageButton sendButton;
    public final ImageView imageView;
    public final RecyclerView recycler;
    public final MotionLayout motionLayout;
    public final Group group;
    public final ChatLabelsView labelsView;
    public final EditText input;
    public final MaterialCardView card;
    public final ImageButton attachButton;
    public final ShapeableImageView avatar;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * These are protected so that subclass setters can write them; they stay null or false until a
     * setter runs.
     */
    protected ChatFile file;
    protected boolean pending;
    protected androidx.databinding.ObservableField<String> values;
    protected String title;
    protected boolean selected;

    /**
     * Each view argument is stored unchanged, so a subclass must pass them in exactly this order.
     */
    protected ChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton sendButton, ImageView imageView, RecyclerView recycler
        , MotionLayout motionLayout, Group group, ChatLabelsView labelsView, EditText input
        , MaterialCardView card, ImageButton attachButton, ShapeableImageView avatar
        , TextView titleView, TextView subtitleView) {
        // _localFieldCount tells the base how many observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.imageView = imageView;
        this.recycler = recycler;
        this.motionLayout = motionLayout;
        this.group = group;
        this.labelsView = labelsView;
        this.input = input;
        this.card = card;
        this.attachButton = attachButton;
        this.avatar = avatar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setFlag(boolean flag);

    public abstract void setFile(ChatFile file);

    public ChatFile getFile() {
        return file;
    }
    public abstract void setSelected(boolean selected);

    /**
     * Returns pending, which nothing in this class assigns, so it reads false until a subclass
     * writes it.
     */
    public boolean isOpen() {
        return pending;
    }
    public abstract void setTitle(String title);

    /**
     * The binding keeps a reference to the ObservableField itself, not a copy of its current
     * string, and registers no observer on it here.
     */
    public abstract void setValues(androidx.databinding.ObservableField<String> values);
    public boolean getSelected() {
        return selected;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public androidx.databinding.ObservableField<String> getValues() {
        return values;
    }
}
