package app.ui.hilt;

import android.app.Application;

import app.di.internal.DaggerProvider;
import app.repository.AppSessionState;
import app.repository.PaymentApi;
import app.theme.ThemeManager;

import app.ui.hilt.AppServices;

public abstract class ServiceModule implements DaggerProvider {
    public static AppServices provideAppServices(Application application, AppSessionState appSessionState, PaymentApi paymentApi, ThemeManager themeManager) {
        // Builds a new AppServices from the four arguments, which are passed in the same order as declared
        // here.
        return new AppServices(application,appSessionState, paymentApi, themeManager);
    }

}
