/*
 * Gives typed access to the root ConstraintLayout and the label TextView of the view_chat_label
 * layout, and carries one bindable ChatLabel. A caller inflates it, optionally attaching it to a
 * parent, then passes the label through setChatLabel, which a subclass implements. getChatLabel
 * returns the last stored value, or null.
 */
package app.databinding;

import com.evdavel.dalratia.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.ui.chat.model.ChatLabel;

public abstract class ChatLabelItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView labelText;

    @Bindable
    protected ChatLabel chatLabel;

    protected ChatLabelItemBinding(Object localbindingComponent, View localroot, int localfieldCount,
                                   ConstraintLayout rootLayout, TextView labelText) {
        super(localbindingComponent, localroot, localfieldCount);
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @NonNull
    public static ChatLabelItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component. Whether the view is added to root depends
        // solely on attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatLabelItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result of inflateInternal is cast to this type, so the layout must produce a
        // ChatLabelItemBinding subclass. A null root is allowed, and then there is no parent to
        // attach to.
        return (ChatLabelItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_chat_label, root, attachToRoot, bindingComponent);
    }

    public abstract void setChatLabel(@Nullable ChatLabel chatLabel);

    /**
     * Returns null until a label has been set.
     */
    @Nullable
    public ChatLabel getChatLabel() {
        return chatLabel;
    }
}
