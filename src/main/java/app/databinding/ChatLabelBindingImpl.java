/*
 * Binds a ChatLabel's text into labelText inside a ConstraintLayout root. setChatLabel or
 * invalidateAll sets a dirty bit under the lock and requests a rebind. executeBindings then takes
 * and clears the bits and pushes the label text, or null when there is no label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evdavel.dalratia.ui.chat.model.ChatLabel;

public class ChatLabelBindingImpl extends ChatLabelItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no id table, mapBindings fills the two binding slots from tagged views only.
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a new chatLabel and 0x2 a full refresh; the -1 start value is replaced by the
     * invalidateAll call in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ChatLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ChatLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is handled here; any other id returns false so the caller can tell
        // the variable does not belong to this layout.
        if (4 == variableId) {
            setChatLabel((ChatLabel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatLabel(@Nullable ChatLabel ChatLabel) {
        this.chatLabel = ChatLabel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String chatLabelText = null;
        ChatLabel chatLabel = this.chatLabel;

        // Mask 0x3 covers both a label change and a full refresh. Example: after construction the
        // flags are 0x2, so the first pass sets the text even if no label was given, writing null.
        if ((dirtyFlags & 0x3L) != 0) {
            chatLabelText = ((chatLabel) != null) ? (chatLabel.getText()) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, chatLabelText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so no change arrives through
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
