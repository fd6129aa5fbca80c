/*
 * Static factory that gets a LoggingInterceptor for the given Context from
 * NetworkModule.provideChuckInterceptor, and throws rather than returning null, through Dagger's
 * provides check.
 */
package app.di4;

import android.content.Context;

import app.di.internal.DaggerProvider;
import app.network.LoggingInterceptor;

public abstract class ContextStoreProvider implements DaggerProvider
{
    public static LoggingInterceptor provideContextStore(NetworkModule networkModule, Context context)
    {
        LoggingInterceptor _instance = dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideChuckInterceptor(context));
        return _instance;
    }
}
