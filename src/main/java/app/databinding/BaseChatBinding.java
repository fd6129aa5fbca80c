/*
 * Abstract data-binding base for a chat layout. It holds final references to the back, send,
 * attach and emoji controls, a ChatView and a divider, each handed in once by a subclass
 * constructor. It also declares a ChatViewModel slot that this class never assigns, so it stays
 * null until a subclass writes it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.ui.chat.ChatViewModel;
import com.evdavel.dalratia.ui.chat.widget.ChatView;

public abstract class BaseChatBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ChatView chatView;

  public final ImageButton sendButton;

  public final ImageView attachImage;

  public final ImageView emojiImage;

  public final View divider;

  protected ChatViewModel viewModel;

  protected BaseChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ChatView chatView, ImageButton sendButton, ImageView attachImage,
      ImageView emojiImage, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.chatView = chatView;
    this.sendButton = sendButton;
    this.attachImage = attachImage;
    this.emojiImage = emojiImage;
    this.divider = divider;
  }
}
