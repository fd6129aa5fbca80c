/*
 * Abstract binding base that holds a material button, a divider, four text views and a
 * ProfileAlarmsViewModel slot, which a concrete layout binding fills through this constructor.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
  public final com.google.android.material.button.MaterialButton primaryButton;

  public final android.view.View divider;

  public final android.widget.TextView titleText;

  public final android.widget.TextView subtitleText;

  public final android.widget.TextView valueText;

  public final android.widget.TextView descriptionText;

  protected alarm.info.ProfileAlarmsViewModel viewModel;

  protected ButtonBaseBinding(Object dataBindingComponent,
      android.view.View root,
      int localFieldCount,
      com.google.android.material.button.MaterialButton primaryButton,
      android.view.View divider,
      android.widget.TextView titleText,
      android.widget.TextView subtitleText,
      android.widget.TextView valueText,
      android.widget.TextView descriptionText) {
    // Passes the component, the root and the count of observed local fields to ViewDataBinding,
    // then stores each view exactly as the subclass supplied it. The subclass constructor decides
    // which mapped view lands in which field.
    super(dataBindingComponent, root, localFieldCount);
    this.primaryButton = primaryButton;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.descriptionText = descriptionText;
  }
}
