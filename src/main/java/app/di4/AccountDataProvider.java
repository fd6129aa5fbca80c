/*
 * Static factory that has NetworkModule.provideAiRetrofit wrap the given OkHttpClient in a
 * Retrofit; Dagger's null check throws instead of returning null.
 */
package app.di4;

import app.di.internal.DaggerProvider;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public abstract class AccountDataProvider implements DaggerProvider
{
    public static Retrofit provideAccountData(NetworkModule networkModule, OkHttpClient okHttpClient)
    {
        Retrofit _instance = dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideAiRetrofit(okHttpClient));
        return _instance;
    }
}
