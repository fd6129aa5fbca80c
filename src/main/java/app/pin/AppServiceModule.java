/*
 * Static provider that creates a new PinEntryViewModel from the application, PaymentApi and
 * AppSessionState on every call, without caching.
 */
package app.pin;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import app.di.internal.DaggerProvider;

import android.app.Application;

public abstract class AppServiceModule implements DaggerProvider {

    public static PinEntryViewModel provideGateway(Application application, PaymentApi paymentApi, AppSessionState appSessionState) {
        return new PinEntryViewModel(application, paymentApi, appSessionState);
    }
}
