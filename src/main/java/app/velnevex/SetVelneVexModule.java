package app.velnevex;

import android.app.Application;

import app.repository.AlarmApi;
import app.repository.AppSessionState;
import app.repository.PaymentApi;
import app.tax3.VelneVexScheduler;

import com.evdavel.dalratia.ui.velnevex.set.b;

import U4.d_2;

public abstract class SetVelneVexModule
  implements d_2
{
  /**
   * Returns a new b on every call. The argument order must match b's constructor.
   */
  public static b create(Application paramApplication, AppSessionState paramAppSessionState, PaymentApi paramPaymentApi, AlarmApi paramAlarmApi, VelneVexScheduler paramVelneVexScheduler)
  {
    return new b(paramApplication, paramAppSessionState, paramPaymentApi, paramAlarmApi, paramVelneVexScheduler);
  }
}
