/*
 * Binds a user chat message to a row whose root is a LinearLayout, and sets only the timestamp
 * text. The constructor resolves the views through mapBindings, then invalidateAll schedules a
 * first pass. setMessage, or setVariable with id 26, stores the message, marks dirty bit 1 and
 * requests a rebind. executeBindings later consumes the bits and writes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evdavel.dalratia.ui.chat.model.ChatMessage;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChatMessageBindingImpl extends ChatMessageBindingBase {

    /**
     * Maps layout view ids to slots in the views array for views found by id rather than by
     * binding tag; slots 2 and 3 become nameText and avatar.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362875, 2);
        sViewsWithIds.put(2131362874, 3);
    }

    /**
     * Bit 1 means the message changed and bit 2 means a full rebind; the constructor's
     * invalidateAll overwrites the initial -1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ChatMessageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ChatMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (TextView) views[1], (ShapeableImageView) views[3], (TextView) views[2]);
        mboundView0 = (LinearLayout) views[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        mboundView0.setTag(null);
        timestampText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (26 != variableId) {
            return false;
        }
        setMessage((ChatMessage.UserMessage) variable);
        return true;
    }

    @Override
    public void setMessage(@Nullable ChatMessage.UserMessage message) {
        this.message = message;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String str;
        // Reading and clearing the flags under the lock means a setter that runs during this pass
        // keeps its bit for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChatMessage.UserMessage userMessage = this.message;
        String str2 = null;

        // Mask 3 covers both the message bit and the full-rebind bit, so the first pass also
        // writes the text; a null message sets the timestamp text to null.
        if ((j & 3L) != 0) {
            if (userMessage != null) {
                str2 = userMessage.getTimestamp();
            }
            str = str2;
        } else {
            str = null;
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.timestampText, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
