/*
 * Static factory wrapping the given OkHttpClient in the Retrofit from
 * NetworkModule.provideMainRetrofit. The three Retrofit factories here differ only in which module
 * method they call.
 */
package app.di4;

import app.di.internal.DaggerProvider;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public abstract class UserDataProvider implements DaggerProvider
{
    public static Retrofit provideUserData(NetworkModule networkModule, OkHttpClient okHttpClient)
    {
        Retrofit _instance = dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideMainRetrofit(okHttpClient));
        return _instance;
    }
}
