/*
 * Static factory that wraps the given Application in a new AnalyticsManager on each call.
 */
package com.evdavel.dalratia;

import android.app.Application;

import app.di.internal.DaggerProvider;

public abstract class ApplicationFactory implements DaggerProvider {
    public static AnalyticsManager createFromApplication(Application application) {
        return new AnalyticsManager(application);
    }
}
