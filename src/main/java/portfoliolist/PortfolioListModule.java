package portfoliolist;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import android.app.Application;

import U4.d_2;

import com.evdavel.dalratia.ui.dashboard.portfolio.list.b;

public abstract class PortfolioListModule implements d_2 {
    /**
     * Creates a new b on every call. Nothing is cached here.
     */
    public static b providePortfolioListPresenter(Application application2, AppSessionState appSessionState, PaymentApi paymentApi) {
        return new b(application2, appSessionState, paymentApi);
    }
}
