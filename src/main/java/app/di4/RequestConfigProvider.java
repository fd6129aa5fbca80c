package app.di4;

import app.di.internal.DaggerProvider;
import app.network.interceptor.TokenRefreshInterceptor;
import app.repository.TaxApi;

public abstract class RequestConfigProvider implements DaggerProvider
{
    /**
     * The TokenRefreshInterceptor is built from taxApi and the o5.a_2 cache through
     * provideResponseInterceptor.
     */
    public static TokenRefreshInterceptor provideRequestConfig(NetworkModule networkModule, TaxApi taxApi, o5.a_2 cache)
    {
        TokenRefreshInterceptor _instance = U4.c_2.c(networkModule.provideResponseInterceptor(taxApi, cache));
        return _instance;
    }
}
