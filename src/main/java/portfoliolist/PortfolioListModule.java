/*
 * A static provider builds a PortfolioListViewModel from the application, the session state and
 * the payment API, passing all three straight to its constructor.
 */
package portfoliolist;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import android.app.Application;

import dagger.internal.Factory;

import com.evdavel.dalratia.ui.dashboard.portfolio.list.PortfolioListViewModel;

public abstract class PortfolioListModule implements Factory {
    /**
     * Creates a new PortfolioListViewModel on every call. Nothing is cached here.
     */
    public static PortfolioListViewModel providePortfolioListPresenter(Application application2, AppSessionState appSessionState, PaymentApi paymentApi) {
        return new PortfolioListViewModel(application2, appSessionState, paymentApi);
    }
}
