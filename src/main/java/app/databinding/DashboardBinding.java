/*
 * Drives dashboard visibility from two LiveData streams on the DashboardViewModel: the biometric
 * Boolean sets the bottom navigation's visibility and the mediator LiveData drives the loading
 * overlay. Setting the view model or invalidating sets bits in mDirtyFlags, and an emission
 * reaches onFieldChange, which sets the bit for its slot. executeBindings then takes all bits
 * under the lock, re-reads and re-registers only the streams whose bits are set, and updates only
 * the matching views. The two observable slots, 0 for biometric and 1 for mediator, match the
 * local field count of 2 given to the base constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.R;
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel;

import app.input.BindingAdapters;
import app.resource.Resource;

public class DashboardBinding extends DashboardBaseBinding {

  /**
   * Only the overlay and fragment container are looked up by id; slot 0 holds the root layout and
   * slot 1 the bottom navigation.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.overlay, 2);
    sViewsWithIds.put(R.id.fragment_container, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public DashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
        , (androidx.fragment.app.FragmentContainerView) bindings[3]
        , (android.view.View) bindings[2]
        );
    this.bottomNavigation.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 3 is part of both masks 0xd and 0xe, so a full invalidation refreshes both views and
      // re-registers both streams.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 34 is the only one accepted; any other id returns false.
    if (34 == variableId) {
      setDashboardViewModel((com.evdavel.dalratia.ui.dashboard.DashboardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDashboardViewModel(@Nullable DashboardViewModel dashboardViewModel) {
    this.mDashboardViewModel = dashboardViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 is the biometric LiveData
    // and 1 the mediator LiveData, whatever the handler names suggest.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onStateChanged((androidx.lifecycle.LiveData<Resource>) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0 marks the binding dirty; any other id returns false and schedules no
      // rebind.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onStateChanged(androidx.lifecycle.LiveData<Resource> LiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean stateEventValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> dashboardViewModelGetBiometricLiveData = null;
    androidx.lifecycle.LiveData<? extends Resource> dashboardViewModelLoadingLiveData = null;
    com.evdavel.dalratia.ui.dashboard.DashboardViewModel dashboardViewModel = mDashboardViewModel;
    Resource loadingLiveDataValue = null;
    boolean dashboardViewModelGetBi = false;

    // 0xf is the union of all four flags, so nothing is read when no bit is set.
    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd covers flags 0, 2 and 3: the biometric stream emitted, the view model changed, or
        // everything was invalidated.
        if ((dirtyFlags & 0xdL) != 0) {

                if (dashboardViewModel != null) {
                    // read dashboardViewModel.getBiometricLiveData()
                    dashboardViewModelGetBiometricLiveData = dashboardViewModel.getBiometricLiveData();
                }
            // Runs even when the view model is null, so slot 0 now holds the new stream or none,
            // and a previously observed stream is no longer watched.
            updateLiveDataRegistration(0, dashboardViewModelGetBiometricLiveData);

            // With no stream the value stays null, and safeUnbox turns null into false, so the
            // bottom navigation is given false.
            if (dashboardViewModelGetBiometricLiveData != null) {
                // read dashboardViewModel.getBiometricLiveData().getValue()
                stateEventValue = dashboardViewModelGetBiometricLiveData.getValue();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(dashboardViewModel.getBiometricLiveData().getValue())
            dashboardViewModelGetBi = androidx.databinding.ViewDataBinding.safeUnbox(stateEventValue);
        }
        // 0xe covers flags 1, 2 and 3; example: a mediator emission sets only 0x2, and 0x2 & 0xd
        // is 0, so the biometric stream is not re-read.
        if ((dirtyFlags & 0xeL) != 0) {

                if (dashboardViewModel != null) {
                    // read dashboardViewModel.getMediatorLiveData()
                    dashboardViewModelLoadingLiveData = dashboardViewModel.getMediatorLiveData();
                }
            updateLiveDataRegistration(1, dashboardViewModelLoadingLiveData);

            if (dashboardViewModelLoadingLiveData != null) {
                // read dashboardViewModel.getMediatorLiveData().getValue()
                loadingLiveDataValue = dashboardViewModelLoadingLiveData.getValue();
            }
        }
    }
    // The view updates use the same masks as the reads, so each view is touched only when its own
    // input may have changed.
    if ((dirtyFlags & 0xdL) != 0) {

        BindingAdapters.setVisible(this.bottomNavigation, dashboardViewModelGetBi);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // The overlay adapter receives the LiveData object, not its current value, and gets null
        // when no view model is set.
        BindingAdapters.bindLoadingVisibility(this.overlay, dashboardViewModelLoadingLiveData);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dashboardViewModel.getBiometricLiveData()
      flag 1 (0x2L): dashboardViewModel.getMediatorLiveData()
      flag 2 (0x4L): dashboardViewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
