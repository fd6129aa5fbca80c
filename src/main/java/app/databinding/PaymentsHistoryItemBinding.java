/*
 * Binds a payments history layout to a PaymentsHistoryViewModel whose only bound behaviour is four
 * click actions. The constructor maps 18 views, clears the tags of the bound ones and creates
 * ClickHandlers numbered 1 to 4. executeBindings installs them once, on the initial pass, and
 * onClick forwards each number to a view-model method. The view model is read only at click time,
 * so replacing it takes effect on the next click. No LiveData is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.input.DebouncedClickListener;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.R;
import com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryViewModel;

public class PaymentsHistoryItemBinding extends PaymentsHistoryBinding2 implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives views without binding expressions the slots 5 to 17; slots 0 to 4 are left for the root
   * and the four views whose tags are cleared.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.guidelineStartDate, 5);
    sViewsWithIds.put(R.id.guidelineEndDate, 6);
    sViewsWithIds.put(R.id.statusContainer, 7);
    sViewsWithIds.put(R.id.statusText, 8);
    sViewsWithIds.put(R.id.menuDivider, 9);
    sViewsWithIds.put(R.id.periodContainer, 10);
    sViewsWithIds.put(R.id.periodIndicator, 11);
    sViewsWithIds.put(R.id.pageText, 12);
    sViewsWithIds.put(R.id.periodStatusContainer, 13);
    sViewsWithIds.put(R.id.paymentsDivider, 14);
    sViewsWithIds.put(R.id.dropDownSpacing, 15);
    sViewsWithIds.put(R.id.descriptionText, 16);
    sViewsWithIds.put(R.id.paymentStatusContainer, 17);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * ClickHandler numbers match the onClick cases: 1 requests the end date, 2 requests the start
   * date, 3 shows the end date and 4 shows the start date.
   */
  @NonNull
  private final View.OnClickListener showStartDateListener;

  @NonNull
  private final View.OnClickListener showEndDateListener;

  @NonNull
  private final View.OnClickListener requestEndDateListener;

  @NonNull
  private final View.OnClickListener requestStartDateListener;

  // 0x1: viewModel, 0x2: initial binding
  private long dirtyFlags = -1L;

  public PaymentsHistoryItemBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the bindings array size, one slot per view from 0 to 17.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private PaymentsHistoryItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means nothing here is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0, (MaterialButton) bindings[4], (MaterialButton) bindings[3], (CardView) bindings[11], (CardView) bindings[13], (CardView) bindings[16], (CardView) bindings[10], (TextView) bindings[2], (Guideline) bindings[6], (Guideline) bindings[5], (Spinner) bindings[14], (Spinner) bindings[17], (TextView) bindings[1], (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[15], (TextView) bindings[7]);
    this.prevButton.setTag(null);
    this.nextButton.setTag(null);
    this.emptyText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    this.showStartDateListener = new ClickHandler(this, 4);
    this.showEndDateListener = new ClickHandler(this, 3);
    this.requestEndDateListener = new ClickHandler(this, 1);
    this.requestStartDateListener = new ClickHandler(this, 2);
    // Replaces the -1 start value with only the initial bit 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit executeBindings acts on, so this reinstalls all four click listeners.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 34 selects the view model; any other id returns false.
    if (34 == variableId) {
      setViewModel((PaymentsHistoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PaymentsHistoryViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Sets 0x1, but executeBindings tests only 0x2, so the rebind requested here changes no
      // view. Clicks pick up the new view model because onClick reads the field each time.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every id falls to default and returns false, so no field change ever schedules a rebind.
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // Each case copies the view model to a local and does nothing if none has been set.
    switch(sourceId) {
      case 1: {
        // RequestEndDate
        PaymentsHistoryViewModel ViewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.requestEndDatePicker();
        }
        break;
      }
      case 2: {
        // RequestStartDate
        PaymentsHistoryViewModel ViewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.requestStartDatePicker();
        }
        break;
      }
      case 3: {
        // ShowEndDate
        PaymentsHistoryViewModel ViewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.showEndDateEvent();
        }
        break;
      }
      case 4: {
        // ShowStartDate
        PaymentsHistoryViewModel ViewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.showStartDateEvent();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Zeroing the mask under the lock lets a setter that runs during this pass schedule another
      // one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Pairings: prevButton gets case 4 (show start date), nextButton case 3 (show end date),
      // emptyText case 2 (request start date) and titleText case 1 (request end date).
      DebouncedClickListener.install(this.prevButton, this.showStartDateListener);
      DebouncedClickListener.install(this.nextButton, this.showEndDateListener);
      DebouncedClickListener.install(this.emptyText, this.requestStartDateListener);
      DebouncedClickListener.install(this.titleText, this.requestEndDateListener);
    }
  }
}
