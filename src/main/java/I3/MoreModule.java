package I3;

import android.app.Application;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import dagger.internal.Factory;

public abstract class MoreModule
  implements Factory
{
  /**
   * Creates a new MoreViewModel on each call, passing the three inputs in order.
   */
  public static MoreViewModel create(Application paramApplication, AppSessionState paramAppSessionState, PaymentApi paramPaymentApi)
  {
    return new MoreViewModel(paramApplication, paramAppSessionState, paramPaymentApi);
  }
}
