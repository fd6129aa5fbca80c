/*
 * Shows a chat loading message's text in a shimmer text view and hides that view when there is no
 * text. setLoadingMessage stores the message and sets flag 0, invalidateAll sets flag 1, and
 * executeBindings clears the flags under the lock, reads the text once and applies both text and
 * visibility from that single read. No observable fields are registered, so onFieldChange never
 * marks anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.ui.chat.model.ChatMessage;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoadingMessageBinding extends LoadingMessageBaseBinding {

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The container and bubbles view are found by id in slots 2 and 3; slot 0 is the root layout
    // and slot 1 the shimmer text.
    sViewsWithIds.put(R.id.loading_container, 2);
    sViewsWithIds.put(R.id.bubbles_view, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public LoadingMessageBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private LoadingMessageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 matches the empty onFieldChange below.
    super(bindingComponent, root, 0
        , (com.evdavel.dalratia.ui.chat.widget.LoadingBubblesView) bindings[3]
        , (com.evdavel.dalratia.common.views.ShimmerTextView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        );
    this.shimmerText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 26 is the only one accepted; any other id returns false.
    if (26 == variableId) {
      setLoadingMessage((com.evdavel.dalratia.ui.chat.model.ChatMessage.LoadingIndicatorMessage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoadingMessage(@Nullable ChatMessage.LoadingIndicatorMessage loadingMessage) {
    this.mLoadingMessage = loadingMessage;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evdavel.dalratia.ui.chat.model.ChatMessage.LoadingIndicatorMessage loadingMessage = mLoadingMessage;
    java.lang.String loadingMessageText = null;
    boolean textNull = false;
    int shimmerTextVISIBLELoadingMessageGONEInt0 = 0;

    // 0x3 is flag 0 or flag 1, so either a new message or a full invalidation recomputes the text
    // and visibility together.
    if ((dirtyFlags & 0x3L) != 0) {

                // A null message is handled the same way as a message whose text is null.
                if (loadingMessage != null) {
                    // read loadingMessage.getText()
                    loadingMessageText = loadingMessage.getText();
                }

                // read (loadingMessage.getText()) == (null)
                textNull = (loadingMessageText) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(textNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read (loadingMessage.getText()) == (null) ? View.GONE : View.VISIBLE
            shimmerTextVISIBLELoadingMessageGONEInt0 = ((textNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Example: a message whose getText returns null leads to setText(null) and View.GONE; any
    // non-null text is set and the view becomes VISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.shimmerText, loadingMessageText);
        this.shimmerText.setVisibility(shimmerTextVISIBLELoadingMessageGONEInt0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): loadingMessage
      flag 1 (0x2L): null
      flag 2 (0x4L): (loadingMessage.getText()) != (null)
      flag 3 (0x8L): (loadingMessage.getText()) == (null)
    flag mapping end*/
}
