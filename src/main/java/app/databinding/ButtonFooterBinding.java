/*
 * Abstract view holder for a footer layout with one action button, two guidelines and three text
 * views. It declares no bound variable, so a subclass only supplies the resolved views and decides
 * what to bind to them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonFooterBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline startGuideline;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline endGuideline;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.TextView captionText;

  protected ButtonFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton actionButton,
      androidx.constraintlayout.widget.Guideline startGuideline,
      androidx.constraintlayout.widget.Guideline endGuideline, android.widget.TextView titleText,
      android.widget.TextView subtitleText, android.widget.TextView captionText) {
    // The view fields are assigned after the base constructor returns. Each public field is final,
    // so these references cannot change for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }
}
