/*
 * Static factory for an OkHttpClient built by NetworkModule.provideBasicClient from three
 * interceptors: logging, user agent and connectivity. Unlike the client in
 * ScreenComponentProvider, it gets no AuthInterceptor or TokenRefreshInterceptor.
 */
package app.di4;

import app.di.internal.DaggerProvider;
import app.network.LoggingInterceptor;
import app.network.interceptor.NetworkConnectivityInterceptor;
import app.network.interceptor.UserAgentInterceptor;

import okhttp3.OkHttpClient;

public abstract class OrderComponentProvider implements DaggerProvider
{
    public static OkHttpClient provideOrderComponent(NetworkModule networkModule, LoggingInterceptor chuckInterceptor, UserAgentInterceptor userAgentInterceptor, NetworkConnectivityInterceptor networkConnectionInterceptor)
    {
        // The arguments go through unchanged and in the order they arrive.
        OkHttpClient _instance = dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideBasicClient(chuckInterceptor, userAgentInterceptor, networkConnectionInterceptor));
        return _instance;
    }
}
