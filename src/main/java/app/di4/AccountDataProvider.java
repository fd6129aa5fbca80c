package app.di4;

import app.di.internal.DaggerProvider;

import B6.u_2;

import Y5.z_2;

public abstract class AccountDataProvider implements DaggerProvider
{
    /**
     * Same shape as provideUserData, but through provideAiRetrofit.
     */
    public static u_2 provideAccountData(NetworkModule networkModule, z_2 okHttpClient)
    {
        u_2 _instance = U4.c_2.c(networkModule.provideAiRetrofit(okHttpClient));
        return _instance;
    }
}
