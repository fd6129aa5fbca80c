/*
 * Static factory that wraps the given OkHttpClient in the Retrofit from
 * NetworkModule.provideSecondaryRetrofit; a null result raises an exception instead of reaching
 * callers.
 */
package app.di4;

import app.di.internal.DaggerProvider;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public abstract class RefreshDataProvider implements DaggerProvider
{
    public static Retrofit provideRefreshData(NetworkModule networkModule, OkHttpClient okHttpClient)
    {
        Retrofit _instance = dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideSecondaryRetrofit(okHttpClient));
        return _instance;
    }
}
