/*
 * Abstract view holder for a dashboard layout. It keeps final, non-null references to thirteen
 * views: a group, a card, two guidelines, a motion root, a scroll container and seven text views.
 * It also has a protected ContactViewModel slot. A concrete subclass such as PaymentsBinding finds
 * the views in its layout and hands them to the constructor. That subclass then writes mViewModel
 * and pushes its data into the text views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.contact.ContactViewModel;

public abstract class BaseDashboardBinding extends ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.Group summaryGroup;
  @NonNull
  public final androidx.cardview.widget.CardView summaryCard;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline startGuideline;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline endGuideline;
  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout motionRoot;
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollContainer;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.TextView amountText;
  @NonNull
  public final android.widget.TextView dateText;
  @NonNull
  public final android.widget.TextView statusText;
  @NonNull
  public final android.widget.TextView balanceText;
  @NonNull
  public final android.widget.TextView footerText;
  /**
   * Stays null until a subclass setter assigns it. Subclasses read it both when rebinding and when
   * handling clicks, so those paths must cope with a null value.
   */
  protected ContactViewModel mViewModel;

  protected BaseDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Group summaryGroup,
      androidx.cardview.widget.CardView summaryCard,
      androidx.constraintlayout.widget.Guideline startGuideline,
      androidx.constraintlayout.widget.Guideline endGuideline,
      androidx.constraintlayout.motion.widget.MotionLayout motionRoot,
      androidx.core.widget.NestedScrollView scrollContainer, android.widget.TextView titleText,
      android.widget.TextView subtitleText, android.widget.TextView amountText,
      android.widget.TextView dateText, android.widget.TextView statusText,
      android.widget.TextView balanceText, android.widget.TextView footerText) {
    // _localFieldCount sets how many observable slots the base binding keeps. PaymentsBinding
    // passes 5, which gives the slot indices 0 to 4 used with updateLiveDataRegistration.
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryGroup = summaryGroup;
    this.summaryCard = summaryCard;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.motionRoot = motionRoot;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.balanceText = balanceText;
    this.footerText = footerText;
  }
}
