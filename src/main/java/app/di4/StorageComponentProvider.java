/*
 * Static factory returning the UserAgentInterceptor that NetworkModule.provideUserAgentInterceptor
 * builds from a Context; the client factories in OrderComponentProvider and
 * ScreenComponentProvider take this type.
 */
package app.di4;

import android.content.Context;

import app.di.internal.DaggerProvider;
import app.network.interceptor.UserAgentInterceptor;

public abstract class StorageComponentProvider implements DaggerProvider
{
    public static UserAgentInterceptor provideStorageComponent(NetworkModule networkModule, Context context)
    {
        UserAgentInterceptor _instance = dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideUserAgentInterceptor(context));
        return _instance;
    }
}
