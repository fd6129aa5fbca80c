/*
 * Static factory for the OkHttpClient with the most interceptors in this package:
 * NetworkModule.provideOkHttpClient receives the authentication, logging, user agent, connectivity
 * and token refresh interceptors. OrderComponentProvider and SessionComponentProvider pass only
 * subsets of these.
 */
package app.di4;

import app.di.internal.DaggerProvider;
import app.network.LoggingInterceptor;
import app.network.interceptor.AuthInterceptor;
import app.network.interceptor.NetworkConnectivityInterceptor;
import app.network.interceptor.TokenRefreshInterceptor;
import app.network.interceptor.UserAgentInterceptor;

import okhttp3.OkHttpClient;

public abstract class ScreenComponentProvider implements DaggerProvider
{
    public static OkHttpClient provideScreenComponent(NetworkModule networkModule, AuthInterceptor authenticationInterceptor, LoggingInterceptor chuckInterceptor, UserAgentInterceptor userAgentInterceptor, NetworkConnectivityInterceptor networkConnectionInterceptor, TokenRefreshInterceptor responseInterceptor)
    {
        // Arguments are forwarded unchanged and in declared order, and Dagger's check throws if
        // the module returns null.
        OkHttpClient _instance = dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideOkHttpClient(authenticationInterceptor, chuckInterceptor, userAgentInterceptor, networkConnectionInterceptor, responseInterceptor));
        return _instance;
    }
}
