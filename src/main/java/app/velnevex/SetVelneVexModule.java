/*
 * Provides VelneVexSetViewModel instances built from an application, a session state, payment and
 * alarm APIs, and a scheduler. create is static and holds no state, so callers need no module
 * instance, and each view model it returns is independent of the others.
 */
package app.velnevex;

import android.app.Application;

import app.repository.AlarmApi;
import app.repository.AppSessionState;
import app.repository.PaymentApi;
import app.tax3.VelneVexScheduler;

import com.evdavel.dalratia.ui.velnevex.set.VelneVexSetViewModel;

import dagger.internal.Factory;

public abstract class SetVelneVexModule
  implements Factory
{
  /**
   * Returns a new VelneVexSetViewModel on every call. The argument order must match VelneVexSetViewModel's constructor.
   */
  public static VelneVexSetViewModel create(Application paramApplication, AppSessionState paramAppSessionState, PaymentApi paramPaymentApi, AlarmApi paramAlarmApi, VelneVexScheduler paramVelneVexScheduler)
  {
    return new VelneVexSetViewModel(paramApplication, paramAppSessionState, paramPaymentApi, paramAlarmApi, paramVelneVexScheduler);
  }
}
