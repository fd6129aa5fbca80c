/*
 * Factory method that builds a browse view model from the application, session state, notification
 * API, resolver and payment API, passing each to the constructor in the same order.
 */
package app.browse;

import app.repository.AppSessionState;

import app.di.internal.DaggerProvider;

import app.repository.NotificationApi;
import app.repository.PaymentApi;

import android.app.Application;

public abstract class BrowseModule implements DaggerProvider {
    public static BrowseViewModel createBrowseFragmentBase(Application application, AppSessionState appSessionState, NotificationApi notificationApi, BrowseResolver browse, PaymentApi payment) {
        return new BrowseViewModel(application, appSessionState, notificationApi, browse, payment);
    }
}
