/*
 * Static factory that builds a new PaymentsHistoryViewModel on each call, passing the Application,
 * payments history API, session state and payment API straight to its constructor in that order.
 * Unlike the di4 providers, it has no null check.
 */
package app.payments2;

import android.app.Application;

import app.di.internal.DaggerProvider;
import app.repository.AppSessionState;
import app.repository.PaymentApi;
import app.repository.PaymentsHistoryApi;

import com.evdavel.dalratia.ui.dashboard.paymentshistory.PaymentsHistoryViewModel;

public abstract class PaymentsHistoryModule implements DaggerProvider {
    public static PaymentsHistoryViewModel providePaymentsHistoryViewModelFactory(Application application, PaymentsHistoryApi repository, AppSessionState sessionManager, PaymentApi configRepository) {
        return new PaymentsHistoryViewModel(application, repository, sessionManager, configRepository);
    }
}
