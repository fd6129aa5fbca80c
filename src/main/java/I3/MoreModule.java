package I3;

import android.app.Application;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import U4.d_2;

public abstract class MoreModule
  implements d_2
{
  /**
   * Creates a new f on each call, passing the three inputs in order.
   */
  public static f create(Application paramApplication, AppSessionState paramAppSessionState, PaymentApi paramPaymentApi)
  {
    return new f(paramApplication, paramAppSessionState, paramPaymentApi);
  }
}
