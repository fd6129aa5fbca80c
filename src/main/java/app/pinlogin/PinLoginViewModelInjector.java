package app.pinlogin;

import com.evdavel.dalratia.AnalyticsManager;

/**
 * PinLoginViewModelInjector
 */
public abstract class PinLoginViewModelInjector {
  //region public methods
  public static void setViewModelDependency(com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel target, AnalyticsManager analyticsManager) {
    // Set on an already constructed target, so analyticsManager is still unset while the
    // constructor runs.
    target.analyticsManager = analyticsManager;
  }
  //endregion public methods
}
