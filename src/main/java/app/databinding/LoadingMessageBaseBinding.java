/*
 * Holds a chat loading row's bubbles view, shimmer text view and frame container, plus the
 * bindable LoadingIndicatorMessage it displays. The setter is left to subclasses, and the getter
 * returns the stored message, which is null until one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.common.views.ShimmerTextView;
import com.evdavel.dalratia.ui.chat.model.ChatMessage;
import com.evdavel.dalratia.ui.chat.widget.LoadingBubblesView;

public abstract class LoadingMessageBaseBinding extends ViewDataBinding {
  @NonNull
  public final LoadingBubblesView bubblesView;

  @NonNull
  public final ShimmerTextView shimmerText;

  @NonNull
  public final FrameLayout container;

  @Bindable
  protected ChatMessage.LoadingIndicatorMessage mLoadingMessage;

  /**
   * Only stores the views handed in; the field count goes straight to ViewDataBinding.
   */
  protected LoadingMessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingBubblesView bubblesView, ShimmerTextView shimmerText, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubblesView = bubblesView;
    this.shimmerText = shimmerText;
    this.container = container;
  }

  public abstract void setLoadingMessage(@Nullable ChatMessage.LoadingIndicatorMessage loadingMessage);

  @Nullable
  public ChatMessage.LoadingIndicatorMessage getLoadingMessage() {
      return mLoadingMessage;
  }
}
