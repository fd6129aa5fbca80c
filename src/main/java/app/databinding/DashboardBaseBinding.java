/*
 * Holds a dashboard screen's bottom navigation bar, fragment container and overlay view, plus the
 * bindable DashboardViewModel that a subclass sets; the constructor only stores the views and
 * passes the observable field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evdavel.dalratia.ui.dashboard.DashboardViewModel;

public abstract class DashboardBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainer;

  @NonNull
  public final View overlay;

  /**
   * Null until a subclass setter stores a view model; subclasses read it in executeBindings.
   */
  @Bindable
  protected DashboardViewModel mDashboardViewModel;

  protected DashboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation,
      androidx.fragment.app.FragmentContainerView fragmentContainer, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
    this.overlay = overlay;
  }
}
