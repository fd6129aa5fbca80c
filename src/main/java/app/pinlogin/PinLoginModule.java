/*
 * Builds a PinLoginViewModel by passing the application, payment API, component provider, session
 * state, theme manager, preference store and analytics manager straight to its constructor. The
 * class is abstract and holds no state, so callers use the static method directly.
 */
package app.pinlogin;

import data.prefs.PreferenceStore;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import app.security.ComponentProvider;

import app.theme.ThemeManager;

import com.evdavel.dalratia.AnalyticsManager;

import dagger.internal.Factory;

import android.app.Application;

public abstract class PinLoginModule implements Factory {

  public static com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel providePinLoginViewModel(Application application, PaymentApi paymentApi, ComponentProvider componentProvider, AppSessionState appSessionState, ThemeManager themeManger, PreferenceStore sharedPreferences, AnalyticsManager analyticsManager) {
    return new com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel(application, paymentApi, componentProvider, appSessionState, themeManger, sharedPreferences, analyticsManager);
  }
}
