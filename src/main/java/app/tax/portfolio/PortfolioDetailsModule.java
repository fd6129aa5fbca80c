/*
 * Provider for the portfolio details view model, building it from the application, payment and tax
 * APIs, session state and alarm API.
 */
package app.tax.portfolio;

import app.di.internal.DaggerProvider;
import app.repository.AlarmApi;
import app.repository.AppSessionState;
import app.repository.PaymentApi;
import app.repository.TaxPaymentApi;

import android.app.Application;

import com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsViewModel;

/**
 * Abstract, so it cannot be instantiated; its provider method is static and needs no instance.
 */
public abstract class PortfolioDetailsModule implements DaggerProvider {
    /**
     * Builds a new PortfolioDetailsViewModel on every call, passing the five dependencies in this order.
     */
    public static PortfolioDetailsViewModel providePortfolioDetails(
            Application application,
            PaymentApi paymentApi,
            TaxPaymentApi taxPaymentApi,
            AppSessionState appSessionState,
            AlarmApi alarmApi
    ) {
        return new PortfolioDetailsViewModel(application, paymentApi, taxPaymentApi, appSessionState, alarmApi);
    }
}
