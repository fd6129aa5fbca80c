/*
 * Abstract binding for a status screen that exposes a title view and two guidelines. It also holds
 * a TaxScreenListeners variable, which subclasses set through the abstract setViewModel and
 * getViewModel returns, possibly null.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.tax.TaxScreenListeners;

public abstract class StatusBinding extends ViewDataBinding {
  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final TextView titleView;

  /**
   * This is protected so subclass setters can store into it, and it stays null until assigned.
   */
  protected TaxScreenListeners viewModel;

  protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline startGuideline, Guideline endGuideline, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.titleView = titleView;
  }

  public abstract void setViewModel(TaxScreenListeners viewModel);

  @Nullable
  public TaxScreenListeners getViewModel() {
      return viewModel;
  }
}
