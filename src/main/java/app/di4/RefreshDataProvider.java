package app.di4;

import app.di.internal.DaggerProvider;

import B6.u_2;

import Y5.z_2;

public abstract class RefreshDataProvider implements DaggerProvider
{
    /**
     * Third retrofit variant, built through provideSecondaryRetrofit on the given client.
     */
    public static u_2 provideRefreshData(NetworkModule networkModule, z_2 okHttpClient)
    {
        u_2 _instance = U4.c_2.c(networkModule.provideSecondaryRetrofit(okHttpClient));
        return _instance;
    }
}
