/*
 * Binds a profile dashboard, whose root is a MotionLayout, to a HomeViewModel and a loading flag.
 * Seven ClickHandlers numbered 1 to 7 route button clicks through onClick to view-model navigation
 * methods or emitUnitEvent; they are installed once, on the initial pass. Two LiveData sources
 * from the view model, a label string and a ProtoUser, are observed in slots 0 and 1. Their
 * callbacks, setLoading and setViewModel set bits in a 5-bit dirty mask and request a rebind.
 * executeBindings then updates only the parts whose bits are set: the refresh button's visibility
 * and two text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.input.BindingAdapters;
import app.input.DebouncedClickListener;
import app.profile.HomeViewModel;
import app.viewmodel.CoroutineViewModel;

import com.evdavel.dalratia.ProtoUser;
import com.evdavel.dalratia.R;

public class ProfileBinding extends DashboardHeaderBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives views without binding expressions the slots 10 to 19; slots 0 to 9 are the MotionLayout
   * root and the nine views whose tags are cleared.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.guidelineStartDate, 10);
    sViewsWithIds.put(R.id.guidelineEndDate, 11);
    sViewsWithIds.put(R.id.dividerBottom, 12);
    sViewsWithIds.put(R.id.contentScrollView, 13);
    sViewsWithIds.put(R.id.cardView, 14);
    sViewsWithIds.put(R.id.bottomSeparator, 15);
    sViewsWithIds.put(R.id.secondSeparator, 16);
    sViewsWithIds.put(R.id.thirdSeparator, 17);
    sViewsWithIds.put(R.id.topSeparator, 18);
    sViewsWithIds.put(R.id.firstSeparator, 19);
  }

  /**
   * ClickHandler numbers match the onClick cases: 1 refresh (emitUnitEvent), 2 payments, 3 alarms,
   * 4 tickets, 5 receipts, 6 settings, 7 bills.
   */
  @NonNull
  private final View.OnClickListener openReceiptsListener;

  @NonNull
  private final View.OnClickListener openAlarmsListener;

  @NonNull
  private final View.OnClickListener emitUnitEventListener;

  @NonNull
  private final View.OnClickListener openSettingsListener;

  @NonNull
  private final View.OnClickListener openTicketsListener;

  @NonNull
  private final View.OnClickListener openPaymentsListener;

  @NonNull
  private final View.OnClickListener openBillsListener;

  // 0x1 userLabel, 0x2 userLive, 0x4 loading, 0x8 viewModel, 0x10 initial binding
  private long dirtyFlags = -1L;

  public ProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 reserves the two LiveData slots registered in executeBindings.
    super(bindingComponent, root, 2, (CardView) bindings[14], (Guideline) bindings[11], (Guideline) bindings[10], (ImageView) bindings[12], (MotionLayout) bindings[0], (NestedScrollView) bindings[13], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[8], (View) bindings[17], (View) bindings[16], (View) bindings[15], (View) bindings[18], (View) bindings[19]);
    this.motionLayout.setTag(null);
    this.ticketsButton.setTag(null);
    this.refreshButton.setTag(null);
    this.fullNameText.setTag(null);
    this.billsButton.setTag(null);
    this.alarmsButton.setTag(null);
    this.paymentsButton.setTag(null);
    this.receiptsButton.setTag(null);
    this.userLabelText.setTag(null);
    this.settingsButton.setTag(null);
    setRootTag(root);
    this.openReceiptsListener = new ClickHandler(this, 5);
    this.openAlarmsListener = new ClickHandler(this, 3);
    this.emitUnitEventListener = new ClickHandler(this, 1);
    this.openSettingsListener = new ClickHandler(this, 6);
    this.openTicketsListener = new ClickHandler(this, 4);
    this.openPaymentsListener = new ClickHandler(this, 2);
    this.openBillsListener = new ClickHandler(this, 7);
    // Swaps the -1 start value for only the initial bit 0x10. Every mask in executeBindings
    // includes 0x10, so the first pass binds everything.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10L;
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
    boolean _locals = true;
    if (18 == variableId) {
      // Accepts id 18 for loading and 34 for the view model. The cast unboxes, so a null loading
      // value throws NullPointerException.
      setLoading((boolean) variable);
    }
    else if (34 == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else {
      _locals = false;
    }
    return _locals;
  }

  @Override
  public void setLoading(boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      // 0x4 appears only in mask 0x14, so a loading change re-runs just the refresh button
      // visibility.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  public void setViewModel(@Nullable HomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is in masks 0x19 and 0x1a, so a new view model re-registers both LiveData sources and
      // rebinds both texts. The listeners are untouched because they read mViewModel at click
      // time.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  /**
   * @return true if the observed live data changed and the binding was marked dirty.
   */
  private boolean onChangeUserName(LiveData userLive, int fieldId) {
    // fieldId 0 is a change of the LiveData's value; any other id returns false and leaves the
    // mask alone.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeAvatar(LiveData userLabelLive, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 holds the label LiveData and sets 0x1; slot 1 holds the user LiveData and sets 0x2,
    // matching the bits executeBindings tests.
    switch (localFieldId) {
      case 0 :
        return onChangeAvatar((LiveData) object, fieldId);
      case 1 :
        return onChangeUserName((LiveData) object, fieldId);
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, @Nullable View callbackArg) {
    // Case 1 calls through CoroutineViewModel, to which HomeViewModel must be assignable. In every
    // case, a click with no view model set is ignored.
    switch(sourceId) {
      case 1: {
        // EmitUnitEvent
        CoroutineViewModel ViewModel = this.mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.emitUnitEvent();
        }
        break;
      }
      case 2: {
        // OpenPayments
        HomeViewModel ViewModel = this.mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.openPayments();
        }
        break;
      }
      case 3: {
        // OpenAlarms
        HomeViewModel ViewModel = this.mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.openAlarms();
        }
        break;
      }
      case 4: {
        // OpenTickets
        HomeViewModel ViewModel = this.mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.openTickets();
        }
        break;
      }
      case 5: {
        // OpenReceipts
        HomeViewModel ViewModel = this.mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.openReceipts();
        }
        break;
      }
      case 6: {
        // OpenSettings
        HomeViewModel ViewModel = this.mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.openSettings();
        }
        break;
      }
      case 7: {
        // OpenBills
        HomeViewModel ViewModel = this.mViewModel;
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModel_1 = (ViewModel) != (null);
        if (ViewModel_1) {
          ViewModel.openBills();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Zeroing the mask under the lock lets changes made during this pass schedule a new one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean Loading = this.mLoading;
    String userLabel = null;
    ProtoUser user = null;
    String UserName = null;
    LiveData userLive = null;
    LiveData userLabelLive = null;
    HomeViewModel viewModel = this.mViewModel;

    // 0x1b is 0x10 plus 0x8 plus 0x2 plus 0x1, so a pass caused only by loading (0x4) skips all
    // LiveData reads.
    if ((dirtyFlags & 0x1bL) != 0) {
      // For example, a label update sets 0x1, and 0x1 & 0x19 is nonzero, so the label is re-read
      // here and bound at the end. The user block (0x1a) is skipped.
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          // read viewModel.userLabel
          userLabelLive = viewModel.getUserLabelLive();
        }
        updateLiveDataRegistration(0, userLabelLive);

        if (userLabelLive != null) {
          userLabel = (String) userLabelLive.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // The LiveData returned by getUserLabel is the one holding a ProtoUser, and it is
        // registered in slot 1.
        if (viewModel != null) {
          // read viewModel.userLive
          userLive = viewModel.getUserLabel();
        }
        updateLiveDataRegistration(1, userLive);

        if (userLive != null) {
          user = (ProtoUser) userLive.getValue();
        }

        // A null LiveData, value or user leaves UserName null, and that null is then set as the
        // full-name text.
        if (user != null) {
          // read userLive.value?.fullName
          UserName = user.getFullName();
        }
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      DebouncedClickListener.install(this.ticketsButton, openTicketsListener);
      DebouncedClickListener.install(this.refreshButton, emitUnitEventListener);
      DebouncedClickListener.install(this.billsButton, openBillsListener);
      DebouncedClickListener.install(this.alarmsButton, openAlarmsListener);
      DebouncedClickListener.install(this.paymentsButton, openPaymentsListener);
      DebouncedClickListener.install(this.receiptsButton, openReceiptsListener);
      DebouncedClickListener.install(this.settingsButton, openSettingsListener);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // The refresh button's visibility follows Loading directly.
      BindingAdapters.setVisible(this.refreshButton, Loading);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // Written only when the user source, the view model or the initial bit changed, so label
      // updates leave the name text alone.
      TextViewBindingAdapter.setText(this.fullNameText, UserName);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.userLabelText, userLabel);
    }
  }
}
