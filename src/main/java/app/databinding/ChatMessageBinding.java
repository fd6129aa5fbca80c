/*
 * Binds one bot chat message row from a BotMessage and an expanded flag. The message timestamp
 * goes into the time text, and the expanded flag drives the visibility of the avatar, divider and
 * time text. Each setter records a dirty bit for its input, and executeBindings updates only the
 * views that depend on the bits set. The labels view gets its FLOW layout mode only on a full
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.input.BindingAdapters;

import com.evdavel.dalratia.R;

public class ChatMessageBinding extends BotMessageBaseBinding  {
  /**
   * Indices 5 to 8 are found by id. Index 0 is the root, and indices 1 to 4 come from the layout's
   * binding tags, which the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.binary_header, 5);
    sViewsWithIds.put(R.id.binary_title, 6);
    sViewsWithIds.put(R.id.decline_button, 7);
    sViewsWithIds.put(R.id.confirm_button, 8);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bit 0x1 is the message, 0x2 the expanded flag and 0x4 a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ChatMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ChatMessageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[1]
        , (com.evdavel.dalratia.ui.chat.widget.ChatLabelsView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.avatarView.setTag(null);
    this.divider.setTag(null);
    this.labelsView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.timeText.setTag(null);
    setRootTag(root);
    invalidateAll();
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
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (26 == variableId) {
        setMessage((com.evdavel.dalratia.ui.chat.model.ChatMessage.BotMessage) variable);
      }
      else if (1 == variableId) {
        // The value is unboxed into setExpanded's boolean parameter, so this id needs a non-null
        // Boolean.
        setExpanded((java.lang.Boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setExpanded(boolean Expanded) {
    this.expanded = Expanded;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies property id 1, the same id setVariable accepts for this value, before scheduling
    // the rebind.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setMessage(@Nullable com.evdavel.dalratia.ui.chat.model.ChatMessage.BotMessage Message) {
    this.message = Message;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String messageTimestamp = null;
    com.evdavel.dalratia.ui.chat.model.ChatMessage.BotMessage message = this.message;
    boolean expanded = this.expanded;
    // read message.getTimestamp()
    java.lang.String messageTimestamp1 = null;
    // read (message) != (null)
    boolean messageJavaLangObjectNull = false;
    // read ((dirtyFlags) & (0x5L)) != (0)
    boolean dirtyFlagsAndOx5LongNotEq0 = false;



    // Mask 0x5 means the message changed or a full rebind is pending. With a null message the
    // timestamp stays null, and null is what the time text receives.
    dirtyFlagsAndOx5LongNotEq0 = (dirtyFlags & 0x5L) != 0;
    if (dirtyFlagsAndOx5LongNotEq0) {


        // read (message) != (null)
        messageJavaLangObjectNull = (message) != (null);
        if (messageJavaLangObjectNull) {


            // read message.getTimestamp()
            messageTimestamp1 = message.getTimestamp();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {



        messageTimestamp = messageTimestamp1;
    }
    // Mask 0x6 means the expanded flag changed or a full rebind is pending. For example,
    // setMessage alone (flags 0x1) leaves these three visibilities unchanged.
    if ((dirtyFlags & 0x6L) != 0) {

        BindingAdapters.setVisible(this.avatarView, expanded);
        BindingAdapters.setVisible(this.divider, expanded);
        BindingAdapters.setVisible(this.timeText, expanded);
    }
    // The layout mode is a constant, so it is applied only on a full rebind and never on message
    // or expanded changes.
    if ((dirtyFlags & 0x4L) != 0) {

        this.labelsView.setLayoutMode(com.evdavel.dalratia.ui.chat.widget.ChatLabelsView.LayoutMode.FLOW);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.timeText, messageTimestamp);
    }
  }
}
