/*
 * Creates a PaymentSummaryViewModel from its eight collaborators, passing each one through in the
 * constructor's order. It keeps no state between calls, so each call returns a new instance, and
 * unlike the di3 factories it does not null-check its arguments or its result.
 */
package app.payment;

import android.app.Application;

import app.di.internal.DaggerProvider;
import app.image.ImageEncoder;
import app.repository.AlarmApi;
import app.repository.AppSessionState;
import app.repository.PaymentApi;
import app.repository.TaxPaymentApi;
import app.tax3.VelneVexScheduler;
import data.prefs.PreferenceStore;

public abstract class PaymentSummaryModule implements DaggerProvider {
  public static PaymentSummaryViewModel providePaymentSummaryViewModel(Application application,
      AppSessionState appState, PaymentApi paymentApi, TaxPaymentApi taxPaymentApi, AlarmApi
      alarmApi, VelneVexScheduler velneVexScheduler, PreferenceStore prefs, ImageEncoder 
      imageEncoder) {
    return new PaymentSummaryViewModel(application, appState, paymentApi, taxPaymentApi, 
        alarmApi, velneVexScheduler, prefs, imageEncoder);
  }
}
