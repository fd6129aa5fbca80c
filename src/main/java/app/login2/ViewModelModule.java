/*
 * Static factory that builds a new LoginViewModel on every call from the application, the tax API,
 * the payment API and the session state, without caching.
 */
package app.login2;

import android.app.Application;

import app.di.internal.DaggerProvider;
import app.repository.AppSessionState;
import app.repository.PaymentApi;
import app.repository.TaxApi;

public abstract class ViewModelModule implements DaggerProvider {

  public static LoginViewModel create(Application application, TaxApi taxApi,
      PaymentApi paymentApi, AppSessionState sessionState) {
    return new LoginViewModel(application, taxApi, paymentApi, sessionState);
  }

}
