/*
 * Application base that owns a component manager and injects the App instance through it. The
 * supplier builds an AppComponent with an ApplicationContextModule over this application.
 * generatedComponent reads the component through the manager, and injectIfNeeded casts it to
 * AppInjector to call inject.
 */
package com.evdavel.dalratia;

import android.app.Application;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

// Builds the singleton component lazily and injects the application once, before super.onCreate().
public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    /**
     * Stays false until the first injectIfNeeded call.
     */
    private boolean injected = false;
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            // Called by the manager to create the component, with this application
                            // passed to the context module.
                            return AppComponent.builder()
                                    .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
                                    .build();
                        }
                    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so a nested call made during injection returns
            // without injecting again.
            injected = true;
            ((AppInjector) generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs first so that injected fields are assigned before the framework's
        // onCreate runs.
        injectIfNeeded();
        super.onCreate();
    }
}
