/*
 * Holds typed references to the views of a dashboard header layout, plus two bindable variables: a
 * loading flag and a HomeViewModel. A subclass supplies the views and binds them. The constructor
 * passes the binding component, root and local field count straight to ViewDataBinding and stores
 * each view as given. ProfileBinding in this document supplies the views from its bindings array
 * and implements setLoading. That method stores mLoading, marks its dirty mask and requests a
 * rebind.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.profile.HomeViewModel;

public abstract class DashboardHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final TextView ticketsButton;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final TextView fullNameText;

  @NonNull
  public final TextView billsButton;

  @NonNull
  public final TextView alarmsButton;

  @NonNull
  public final TextView paymentsButton;

  @NonNull
  public final TextView receiptsButton;

  @NonNull
  public final TextView userLabelText;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View firstSeparator;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final View thirdSeparator;

  @NonNull
  public final View bottomSeparator;

  /**
   * Written by the subclass's setLoading and read back by getLoading; it is false until first set.
   */
  protected boolean mLoading;

  /**
   * There is no getter for this field. ProfileBinding's setViewModel writes it, and its click
   * handlers and executeBindings read it, skipping their work while it is null.
   */
  protected HomeViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; ProfileBinding
   * passes 2, one per LiveData it registers.
   */
  protected DashboardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Guideline startGuideline, Guideline endGuideline, ImageView avatarImage,
      MotionLayout motionLayout, NestedScrollView contentScrollView, TextView ticketsButton,
      TextView refreshButton, TextView fullNameText, TextView billsButton, TextView alarmsButton,
      TextView paymentsButton, TextView receiptsButton, TextView userLabelText,
      TextView settingsButton, View topSeparator, View firstSeparator, View secondSeparator,
      View thirdSeparator, View bottomSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.avatarImage = avatarImage;
    this.motionLayout = motionLayout;
    this.contentScrollView = contentScrollView;
    this.ticketsButton = ticketsButton;
    this.refreshButton = refreshButton;
    this.fullNameText = fullNameText;
    this.billsButton = billsButton;
    this.alarmsButton = alarmsButton;
    this.paymentsButton = paymentsButton;
    this.receiptsButton = receiptsButton;
    this.userLabelText = userLabelText;
    this.settingsButton = settingsButton;
    this.topSeparator = topSeparator;
    this.firstSeparator = firstSeparator;
    this.secondSeparator = secondSeparator;
    this.thirdSeparator = thirdSeparator;
    this.bottomSeparator = bottomSeparator;
  }

  /**
   * Implementations must store the value in mLoading so that getLoading returns what was last
   * bound.
   */
  public abstract void setLoading(boolean loading);
  public boolean getLoading() {
      return mLoading;
  }
}
