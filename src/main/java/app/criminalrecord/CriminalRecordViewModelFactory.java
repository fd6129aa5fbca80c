/*
 * Builds CriminalRecordViewModel instances statically, passing the arguments straight to the
 * constructor in the same order.
 */
package app.criminalrecord;

import app.connection.ConnectionState;

import app.di.internal.DaggerProvider;

import app.repository.AppSessionState;
import app.repository.CriminalRecordApi;
import app.repository.PaymentApi;

import app.theme.ThemeManager;

import android.app.Application;

import com.evdavel.dalratia.ui.dashboard.portfolio.record.CriminalRecordViewModel;

/**
 * Factory for creating CriminalRecordViewModel.
 */
public abstract class CriminalRecordViewModelFactory implements DaggerProvider {

    /** Creates a CriminalRecordViewModel from its six dependencies. */
    public static CriminalRecordViewModel createCriminalRecordViewModel(Application application, ConnectionState state, AppSessionState session, CriminalRecordApi recordApi, ThemeManager themeManager, PaymentApi paymentApi) {
        // Creates a new view model on every call with no caching, so each caller gets its own
        // instance.
        return new CriminalRecordViewModel(application, state, session, recordApi, themeManager, paymentApi);
    }
}
