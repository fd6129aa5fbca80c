/*
 * Builds a HomeViewModel from the given application, payment API and session state. Each call
 * creates a new instance with no caching.
 */
package app.profile;

import app.repository.AppSessionState;
import app.repository.PaymentApi;

import app.di.internal.DaggerProvider;

import android.app.Application;

public abstract class ProfileViewModelFactoryModule implements DaggerProvider {
    public static HomeViewModel createViewModelFactory(Application application, PaymentApi paymentRepository, AppSessionState tokenRepository) {
        return new HomeViewModel(application, paymentRepository, tokenRepository);
    }
}
