/*
 * Binds a chat error message to two text views. setErrorMessage stores the message, sets bit 1 in
 * dirtyFlags and requests a rebind. executeBindings later reads and clears those flags under the
 * instance lock, then writes the message text and timestamp. invalidateAll sets bit 2, so the
 * first pass after construction also writes both views. No observable fields are tracked, so
 * onFieldChange never marks anything dirty and only an explicit set or invalidate causes a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.ui.chat.model.ChatMessage;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChatErrorMessageBinding extends ErrorMessageBinding {

    private static final SparseIntArray viewIndexMap;
    private final LinearLayout container;
    private long dirtyFlags = -1;
    private final TextView timestampView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        // The single entry sends its key to slot 3 of the four-slot bindings array, which the
        // constructor passes to the parent as its second TextView.
        sparseIntArray.put(2131362070, 3);
    }

    public ChatErrorMessageBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIndexMap));
    }

    private ChatErrorMessageBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 1 and 3 go to the parent and slot 0 is the root container. The zero is the
        // observed-field count, which is why onFieldChange can always return false.
        super(dataBindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[3]);
        this.titleText.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.container = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.timestampView = textView;
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 26 is accepted. Any other id returns false, so the caller knows the
        // value was not handled.
        if (26 != i) {
            return false;
        }
        setErrorMessage((ChatMessage.ErrorMessage) obj);
        return true;
    }

    @Override
    public void setErrorMessage(ChatMessage.ErrorMessage errorMessage) {
        this.mErrorMessage = errorMessage;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Flags are copied and cleared under the lock. A setErrorMessage arriving during the pass
        // sets fresh bits and is bound on the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatMessage.ErrorMessage errorMessage = this.mErrorMessage;
        // Mask 3 covers bit 1 from setErrorMessage and bit 2 from invalidateAll. If neither is
        // set, no view is written.
        long changed = j & 3;
        boolean textMissing = false;
        String displayText = null;
        String text;
        String timestamp;
        if (changed != 0) {
            if (errorMessage != null) {
                text = errorMessage.getText();
                timestamp = errorMessage.getTimestamp();
            } else {
                timestamp = null;
                text = null;
            }
            // Example: an ErrorMessage whose getText() is null, or no message at all, sets
            // textMissing. The title then gets the resource string, while the timestamp view gets
            // whatever getTimestamp() returned, or null.
            if (text == null) {
                textMissing = true;
            }
            if (changed != 0) {
                j |= textMissing ? 8 : 4;
            }
        } else {
            timestamp = null;
            text = null;
        }
        long rebind = j & 3;
        // Falls back to a resource string when the message has no text.
        if (rebind != 0) {
            displayText = textMissing ? this.titleText.getResources().getString(2131951736) : text;
        }
        if (rebind != 0) {
            TextViewBindingAdapter.setText(this.titleText, displayText);
            TextViewBindingAdapter.setText(this.timestampView, timestamp);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 2 alone already enables every write in
            // executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
