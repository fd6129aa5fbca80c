package app.fragment.changepin;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import app.di.internal.DaggerProvider;

import android.app.Application;

public abstract class AppComponentProvider implements DaggerProvider {

    /**
     * Each call builds a new LoginViewModel from the three arguments in this order.
     */
    public static LoginViewModel create(Application application,
                                                  PaymentApi paymentApi,
                                                  AppSessionState appSessionState) {
        return new LoginViewModel(application, paymentApi, appSessionState);
    }
}
