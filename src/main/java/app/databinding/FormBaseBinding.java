/*
 * Abstract binding base holding nineteen view references from a form-style layout, plus a
 * ChatbotViewModel slot. The views include two cards, two kinds of switch, six labels and a
 * loading view, and concrete subclasses set and read the view model slot.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding {
  public final androidx.cardview.widget.CardView topCard;

  public final android.widget.TextView titleText;

  public final android.view.View topDivider;

  public final android.widget.TextView subtitleText;

  public final androidx.cardview.widget.CardView bottomCard;

  public final androidx.constraintlayout.widget.Guideline startGuideline;

  public final androidx.constraintlayout.widget.Guideline endGuideline;

  public final android.view.View bottomDivider;

  /**
   * enabledSwitch is typed as the app's ClickOnlySwitch, while switchControl is a plain
   * SwitchCompat. They are separate fields, each set from its own constructor argument.
   */
  public final com.evdavel.dalratia.common.views.ClickOnlySwitch enabledSwitch;

  public final androidx.appcompat.widget.SwitchCompat switchControl;

  public final android.widget.TextView firstLabel;

  public final android.widget.TextView secondLabel;

  public final android.widget.TextView thirdLabel;

  public final android.widget.TextView fourthLabel;

  public final android.widget.TextView fifthLabel;

  public final android.widget.TextView sixthLabel;

  public final android.view.View firstDivider;

  public final android.view.View secondDivider;

  public final android.view.View loadingView;

  /**
   * No setter or getter for this field is declared in this class, so only subclasses and code in
   * the same package can reach it.
   */
  protected app.chatbot.ChatbotViewModel viewModel;

  protected FormBaseBinding(Object dataBindingComponent, android.view.View root,
      int localFieldCount,
      androidx.cardview.widget.CardView topCard,
      android.widget.TextView titleText,
      android.view.View topDivider,
      android.widget.TextView subtitleText,
      androidx.cardview.widget.CardView bottomCard,
      androidx.constraintlayout.widget.Guideline startGuideline,
      androidx.constraintlayout.widget.Guideline endGuideline,
      android.view.View bottomDivider,
      com.evdavel.dalratia.common.views.ClickOnlySwitch enabledSwitch,
      androidx.appcompat.widget.SwitchCompat switchControl,
      android.widget.TextView firstLabel,
      android.widget.TextView secondLabel,
      android.widget.TextView thirdLabel,
      android.widget.TextView fourthLabel,
      android.widget.TextView fifthLabel,
      android.widget.TextView sixthLabel,
      android.view.View firstDivider,
      android.view.View secondDivider,
      android.view.View loadingView) {
    // Forwards the component, root and observed-field count to ViewDataBinding, then stores every
    // argument in declaration order. Several parameters share the TextView or View type, so a
    // subclass that passes a mapped view in the wrong position assigns it to the wrong field with
    // no compile or runtime error.
    super(dataBindingComponent, root, localFieldCount);
    this.topCard = topCard;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.subtitleText = subtitleText;
    this.bottomCard = bottomCard;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.bottomDivider = bottomDivider;
    this.enabledSwitch = enabledSwitch;
    this.switchControl = switchControl;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.loadingView = loadingView;
  }
}
