package app.fragment.changepin;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import app.di.internal.DaggerProvider;

import android.app.Application;

public abstract class AppComponentProvider implements DaggerProvider {

    /**
     * Each call builds a new g_2 from the three arguments in this order.
     */
    public static g_2 create(Application application,
                                                  PaymentApi paymentApi,
                                                  AppSessionState appSessionState) {
        return new g_2(application, paymentApi, appSessionState);
    }
}
