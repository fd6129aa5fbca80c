package app.pinlogin;

import com.evdavel.dalratia.AnalyticsManager;

/**
 * PinLoginViewModelInjector
 */
public abstract class PinLoginViewModelInjector {
  //region public methods
  public static void setViewModelDependency(com.evdavel.dalratia.ui.login.pinlogin.a_2 target, AnalyticsManager analyticsManager) {
    // Set on an already constructed target, so analyticsManager2 is still unset while the
    // constructor runs.
    target.analyticsManager2 = analyticsManager;
  }
  //endregion public methods
}
