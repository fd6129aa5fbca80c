/*
 * Static factory returning the ConnectionState that NetworkModule.provideNetworkMonitor creates
 * from a Context; Dagger's null check turns a null monitor into an exception.
 */
package app.di4;

import android.content.Context;

import app.connection.ConnectionState;
import app.di.internal.DaggerProvider;

public abstract class OptionsHolderProvider implements DaggerProvider
{
    public static ConnectionState provideOptionsHolder(NetworkModule networkModule, Context context)
    {
        ConnectionState _instance = dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideNetworkMonitor(context));
        return _instance;
    }
}
