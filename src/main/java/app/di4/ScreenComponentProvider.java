package app.di4;

import app.di.internal.DaggerProvider;
import app.network.LoggingInterceptor;
import app.network.interceptor.AuthInterceptor;
import app.network.interceptor.NetworkConnectivityInterceptor;
import app.network.interceptor.TokenRefreshInterceptor;
import app.network.interceptor.UserAgentInterceptor;

import Y5.z_2;

public abstract class ScreenComponentProvider implements DaggerProvider
{
    /**
     * Builds the client from all five interceptors through networkModule.provideOkHttpClient; the
     * result passes through U4.c_2.c before it is returned.
     */
    public static z_2 provideScreenComponent(NetworkModule networkModule, AuthInterceptor authenticationInterceptor, LoggingInterceptor chuckInterceptor, UserAgentInterceptor userAgentInterceptor, NetworkConnectivityInterceptor networkConnectionInterceptor, TokenRefreshInterceptor responseInterceptor)
    {
        z_2 _instance = U4.c_2.c(networkModule.provideOkHttpClient(authenticationInterceptor, chuckInterceptor, userAgentInterceptor, networkConnectionInterceptor, responseInterceptor));
        return _instance;
    }
}
