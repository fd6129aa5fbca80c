/*
 * Abstract view holder for a search screen layout. It keeps final, non-null references to fourteen
 * views: two cards, an icon, two guidelines, a motion root, a divider, a veil recycler frame, the
 * search input and its text-input layout, and four labels. It also declares a protected
 * PaymentsHistoryViewModel slot. Assigning that slot and binding data to the views is left to a
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchFormBinding extends ViewDataBinding {

  @NonNull
  public final androidx.cardview.widget.CardView topCard;
  @NonNull
  public final androidx.cardview.widget.CardView bottomCard;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconView;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline startGuideline;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline endGuideline;
  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout motionRoot;
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final com.skydoves.androidveil.VeilRecyclerFrameView recyclerView;
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText searchInput;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout searchLayout;
  @NonNull
  public final android.widget.TextView labelOne;
  @NonNull
  public final android.widget.TextView labelTwo;
  @NonNull
  public final android.widget.TextView labelThree;
  @NonNull
  public final android.widget.TextView labelFour;
  /**
   * Protected so a subclass setter can assign it and its rebind logic can read it; it is null
   * until then.
   */
  protected com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryViewModel mViewModel;

  protected SearchFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView topCard, androidx.cardview.widget.CardView bottomCard,
      androidx.appcompat.widget.AppCompatImageView iconView,
      androidx.constraintlayout.widget.Guideline startGuideline,
      androidx.constraintlayout.widget.Guideline endGuideline,
      androidx.constraintlayout.motion.widget.MotionLayout motionRoot, android.view.View divider,
      com.skydoves.androidveil.VeilRecyclerFrameView recyclerView,
      com.google.android.material.textfield.TextInputEditText searchInput,
      com.google.android.material.textfield.TextInputLayout searchLayout,
      android.widget.TextView labelOne, android.widget.TextView labelTwo,
      android.widget.TextView labelThree, android.widget.TextView labelFour) {
    // _localFieldCount is passed to the base binding to size its observable slots before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.iconView = iconView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.motionRoot = motionRoot;
    this.divider = divider;
    this.recyclerView = recyclerView;
    // searchInput and searchLayout are separate fields: one is the editable field, the other the
    // input layout around it.
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
