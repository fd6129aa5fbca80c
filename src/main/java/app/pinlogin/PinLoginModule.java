package app.pinlogin;

import data.prefs.PreferenceStore;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import app.security.ComponentProvider;

import app.theme.ThemeManager;

import com.evdavel.dalratia.AnalyticsManager;

import U4.d_2;

import android.app.Application;

public abstract class PinLoginModule implements d_2 {

  /**
   * Builds a new view model on every call. The arguments pass through in constructor order, so
   * reordering either side miswires the dependencies.
   */
  public static com.evdavel.dalratia.ui.login.pinlogin.a_2 providePinLoginViewModel(Application application, PaymentApi paymentApi, ComponentProvider componentProvider, AppSessionState appSessionState, ThemeManager themeManger, PreferenceStore sharedPreferences, AnalyticsManager analyticsManager) {
    return new com.evdavel.dalratia.ui.login.pinlogin.a_2(application, paymentApi, componentProvider, appSessionState, themeManger, sharedPreferences, analyticsManager);
  }
}
