/*
 * Static factory for an OkHttpClient from NetworkModule.provideChatbotClient, which is given only
 * a logging interceptor. This LoggingInterceptor is imported from app.network.interceptor, not
 * from app.network like the other providers.
 */
package app.di4;

import app.di.internal.DaggerProvider;
import app.network.interceptor.LoggingInterceptor;

import okhttp3.OkHttpClient;

public abstract class SessionComponentProvider implements DaggerProvider
{
    public static OkHttpClient provideSessionComponent(NetworkModule networkModule, LoggingInterceptor chuckInterceptor)
    {
        OkHttpClient _instance = dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideChatbotClient(chuckInterceptor));
        return _instance;
    }
}
