/*
 * Abstract data-binding base for a PIN entry layout. It holds a DalratiaPinKeyboard and two
 * TextViews, set once in the constructor, plus a PinEntryViewModel field that PinKeyboardBinding4
 * assigns in setViewModel and reads in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import auth.pin.PinEntryViewModel;

import com.evdavel.dalratia.common.views.DalratiaPinKeyboard;

public abstract class BasePinBinding extends ViewDataBinding {
  public final DalratiaPinKeyboard pinKeyboard;

  public final TextView titleText;

  public final TextView subtitleText;

  protected PinEntryViewModel viewModel;

  protected BasePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DalratiaPinKeyboard pinKeyboard, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinKeyboard = pinKeyboard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
