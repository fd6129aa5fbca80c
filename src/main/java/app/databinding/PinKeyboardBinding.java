/*
 * Abstract binding for a PIN keyboard screen. It holds the keyboard view, a label, a message text
 * view and two guidelines as final fields. It also holds a PinEntryViewModel, which
 * PinKeyboardBindingImpl assigns through setViewModel and reads when rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.pin.PinEntryViewModel;

import com.evdavel.dalratia.common.views.DalratiaPinKeyboard;

public abstract class PinKeyboardBinding extends ViewDataBinding {
  public final DalratiaPinKeyboard pinKeyboard;

  public final Guideline guidelineStart;

  public final Guideline guidelineEnd;

  public final TextView labelView;

  public final TextView messageView;

  /**
   * This is null until setViewModel runs, and the Impl checks for null before each use.
   */
  protected PinEntryViewModel viewModel;

  protected PinKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DalratiaPinKeyboard pinKeyboard, Guideline guidelineStart, Guideline guidelineEnd,
      TextView labelView, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinKeyboard = pinKeyboard;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.labelView = labelView;
    this.messageView = messageView;
  }
}
