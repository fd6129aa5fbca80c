/*
 * Static factory that builds a PaymentFormViewModel from an Application, session state, payment
 * API and template API, passing them to the constructor in that order without any checks.
 */
package app.ui.personaldata;

import app.di.internal.DaggerProvider;

import app.repository.AppSessionState;
import app.repository.PaymentApi;
import app.repository.TemplateApi;

import android.app.Application;

public abstract class SelfViewModelFactory implements DaggerProvider {

    public static PaymentFormViewModel newInstance(Application application,
        AppSessionState sessionState, PaymentApi paymentApi, TemplateApi templateApi) {
        return new PaymentFormViewModel(application, sessionState, paymentApi, templateApi);
    }
}
