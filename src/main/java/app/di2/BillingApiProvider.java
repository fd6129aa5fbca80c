/*
 * Static factory that returns the module's provideAnalytics() result and throws an exception
 * rather than return null.
 */
package app.di2;

import app.di.internal.DaggerProvider;

import data.result.ResponseInterpreter;

public abstract class BillingApiProvider implements DaggerProvider {
    public static ResponseInterpreter provideBillingApi(ApiModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAnalytics());
    }
}
