/*
 * Abstract base for alarm list cards. It stores the card's views and three layout variables: the
 * Alarm, a text string and an AlarmClickDispatcher. Their setters are left abstract.
 * CardItemBinding3 implements those setters to mark dirty bits, then reads the fields back in its
 * executeBindings and its click callback.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.alarm.AlarmClickDispatcher;
import app.model.Alarm;

public abstract class ItemDetailBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView statusView;
    public final LinearLayout container;
    public final ImageView iconView;

    /**
     * These are protected so that subclass setters and binding code can write and read them
     * directly; they are null until set.
     */
    protected Alarm itemModel;
    protected String text;
    protected AlarmClickDispatcher listener;

    /**
     * View arguments are stored in the order given, so a subclass must pass them in exactly this
     * order.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, TextView nameView, TextView dateView, TextView statusView
        , LinearLayout container, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.nameView = nameView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.container = container;
        this.iconView = iconView;
    }
    public abstract void setItemModel(Alarm itemModel);

    public Alarm getItemModel() {
        return itemModel;
    }
    public abstract void setText(String text);

    public String getText() {
        return text;
    }

    public abstract void setListener(AlarmClickDispatcher listener);

    @Nullable
    public AlarmClickDispatcher getListener() {
        return listener;
    }
}
