/*
 * Static factory that passes the UserRepository to NetworkModule.provideAuthenticationInterceptor;
 * Dagger's provides-method null check means callers never receive a null AuthInterceptor.
 */
package app.di4;

import app.di.internal.DaggerProvider;
import app.network.interceptor.AuthInterceptor;
import app.settings.UserRepository;

public abstract class ConfigDataProvider implements DaggerProvider
{
    public static AuthInterceptor provideConfigData(NetworkModule networkModule, UserRepository userRepository)
    {
        AuthInterceptor _instance = dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideAuthenticationInterceptor(userRepository));
        return _instance;
    }
}
