/*
 * Static provider that builds an AlarmsListViewModel from the application, session state, both
 * APIs and VelneVexScheduler, passing them straight to the constructor.
 */
package app.alarms;

import app.repository.AlarmApi;
import app.repository.AppSessionState;
import app.repository.PaymentApi;

import app.tax3.VelneVexScheduler;

import app.di.internal.DaggerProvider;

import android.app.Application;

public abstract class TaxAlarmsServiceModule implements DaggerProvider {

    /**
     * Returns a new instance on every call, with no caching.
     */
    public static AlarmsListViewModel provideServiceModule(Application application, AppSessionState appSessionState, PaymentApi paymentApi, AlarmApi apiClient, VelneVexScheduler alarmScheduler) {
        return new AlarmsListViewModel(application, appSessionState, paymentApi, apiClient, alarmScheduler);
    }
}
