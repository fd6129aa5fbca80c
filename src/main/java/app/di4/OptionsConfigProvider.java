/*
 * Static factory that builds a NetworkConnectivityInterceptor through
 * NetworkModule.provideNetworkConnectionInterceptor from a ConnectionState, the same type
 * OptionsHolderProvider returns; a null result throws.
 */
package app.di4;

import app.connection.ConnectionState;
import app.di.internal.DaggerProvider;
import app.network.interceptor.NetworkConnectivityInterceptor;

public abstract class OptionsConfigProvider implements DaggerProvider
{
    public static NetworkConnectivityInterceptor provideOptionsConfig(NetworkModule networkModule, ConnectionState networkMonitor)
    {
        NetworkConnectivityInterceptor _instance = dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideNetworkConnectionInterceptor(networkMonitor));
        return _instance;
    }
}
