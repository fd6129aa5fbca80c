/*
 * Builds a FAQ view model from the application, the str argument, connection state, session state
 * and payment API, passed unchanged to its constructor.
 */
package app.faq;

import app.connection.ConnectionState;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import app.di.internal.DaggerProvider;

import android.app.Application;

public abstract class FaqModule implements DaggerProvider {
    public static FaqViewModel createFaqFragment(Application application, String str, ConnectionState connection, AppSessionState appSessionState, PaymentApi payment) {
        return new FaqViewModel(application, str, connection, appSessionState, payment);
    }
}
