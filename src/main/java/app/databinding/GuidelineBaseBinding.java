/*
 * Abstract binding base that keeps two guidelines, a SwitchCompat, three text views and an
 * AppServices slot for a concrete layout binding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class GuidelineBaseBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.Guideline startGuideline;

  public final androidx.constraintlayout.widget.Guideline endGuideline;

  public final androidx.appcompat.widget.SwitchCompat toggleSwitch;

  public final android.widget.TextView titleText;

  public final android.widget.TextView valueText;

  public final android.widget.TextView descriptionText;

  protected app.ui.hilt.AppServices viewModel;

  protected GuidelineBaseBinding(Object dataBindingComponent, android.view.View root,
      int localFieldCount,
      androidx.constraintlayout.widget.Guideline startGuideline,
      androidx.constraintlayout.widget.Guideline endGuideline,
      androidx.appcompat.widget.SwitchCompat toggleSwitch, android.widget.TextView titleText,
      android.widget.TextView valueText, android.widget.TextView descriptionText) {
    // Stores the six view references as supplied once ViewDataBinding has attached to the root.
    // The field named viewModel holds an AppServices instance and has no accessor in this class.
    super(dataBindingComponent, root, localFieldCount);
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.valueText = valueText;
    this.descriptionText = descriptionText;
  }
}
