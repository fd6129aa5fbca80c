package app.tax.portfolio;

import app.di.internal.DaggerProvider;
import app.repository.AlarmApi;
import app.repository.AppSessionState;
import app.repository.PaymentApi;
import app.repository.TaxPaymentApi;

import android.app.Application;

import com.evdavel.dalratia.ui.dashboard.portfolio.details.c_2;

public abstract class PortfolioDetailsModule implements DaggerProvider {
    /**
     * Builds a new c_2 on every call, passing the five dependencies in this order.
     */
    public static c_2 providePortfolioDetails(
            Application application,
            PaymentApi paymentApi,
            TaxPaymentApi taxPaymentApi,
            AppSessionState appSessionState,
            AlarmApi alarmApi
    ) {
        return new c_2(application, paymentApi, taxPaymentApi, appSessionState, alarmApi);
    }
}
