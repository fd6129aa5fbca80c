package app.alarms2;

import app.repository.AlarmApi;
import app.repository.AppSessionState;
import app.repository.PaymentApi;

import app.di.internal.DaggerProvider;

import android.app.Application;

public abstract class NotificationComponentFactory implements DaggerProvider {

    /**
     * The argument order differs from AppComponentProvider.create, so match each position. Each
     * call builds a new AlarmsViewModel.
     */
    public static AlarmsViewModel create(Application application,
                                                   AppSessionState appSessionState,
                                                   PaymentApi paymentApi,
                                                   AlarmApi alarmApi) {
        return new AlarmsViewModel(application, appSessionState, paymentApi, alarmApi);
    }
}
