package app.ui.hilt;

import android.app.Application;

import app.di.internal.DaggerProvider;
import app.repository.AppSessionState;
import app.repository.PaymentApi;
import app.theme.ThemeManager;

import app.ui.hilt.c;

public abstract class ServiceModule implements DaggerProvider {
    public static c provideAppServices(Application application, AppSessionState appSessionState, PaymentApi paymentApi, ThemeManager themeManager) {
        // Builds a new c from the four arguments, which are passed in the same order as declared
        // here.
        return new c(application,appSessionState, paymentApi, themeManager);
    }

}
