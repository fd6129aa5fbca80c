/*
 * Static factory that builds a PaymentViewModel from an Application, session state and payment
 * API, passing each argument to the constructor unchanged.
 */
package app.ui.personaldata;

import app.di.internal.DaggerProvider;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import android.app.Application;

public abstract class OtherViewModelFactory implements DaggerProvider {

    public static PaymentViewModel newInstance(Application application,
        AppSessionState sessionState, PaymentApi paymentApi) {
        return new PaymentViewModel(application, sessionState, paymentApi);
    }
}
