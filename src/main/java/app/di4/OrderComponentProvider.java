package app.di4;

import app.di.internal.DaggerProvider;
import app.network.LoggingInterceptor;
import app.network.interceptor.NetworkConnectivityInterceptor;
import app.network.interceptor.UserAgentInterceptor;

import Y5.z_2;

public abstract class OrderComponentProvider implements DaggerProvider
{
    /**
     * Basic client: logging, user-agent and connectivity interceptors only; no auth or token
     * refresh interceptor is passed.
     */
    public static z_2 provideOrderComponent(NetworkModule networkModule, LoggingInterceptor chuckInterceptor, UserAgentInterceptor userAgentInterceptor, NetworkConnectivityInterceptor networkConnectionInterceptor)
    {
        z_2 _instance = U4.c_2.c(networkModule.provideBasicClient(chuckInterceptor, userAgentInterceptor, networkConnectionInterceptor));
        return _instance;
    }
}
