/*
 * Abstract view holder for an error message row with a title and a body text. It stores the bound
 * ErrorMessage in mErrorMessage, which a subclass must assign in setErrorMessage for
 * getErrorMessage to return it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorMessageBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView bodyText;
  protected com.evdavel.dalratia.ui.chat.model.ChatMessage.ErrorMessage mErrorMessage;

  protected ErrorMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleText, android.widget.TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  public abstract void setErrorMessage(
      @Nullable com.evdavel.dalratia.ui.chat.model.ChatMessage.ErrorMessage errorMessage);

  @Nullable
  public com.evdavel.dalratia.ui.chat.model.ChatMessage.ErrorMessage getErrorMessage() {
      // Returns null until a subclass setter has stored a message.
      return mErrorMessage;
  }
}
