/*
 * Static factory building a TokenRefreshInterceptor through
 * NetworkModule.provideResponseInterceptor from a TaxApi and a javax.inject.Provider. It passes
 * the Provider itself, so no instance is requested from it here.
 */
package app.di4;

import app.di.internal.DaggerProvider;
import app.network.interceptor.TokenRefreshInterceptor;
import app.repository.TaxApi;

public abstract class RequestConfigProvider implements DaggerProvider
{
    public static TokenRefreshInterceptor provideRequestConfig(NetworkModule networkModule, TaxApi taxApi, javax.inject.Provider cache)
    {
        TokenRefreshInterceptor _instance = dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideResponseInterceptor(taxApi, cache));
        return _instance;
    }
}
