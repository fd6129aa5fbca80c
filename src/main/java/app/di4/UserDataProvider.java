package app.di4;

import app.di.internal.DaggerProvider;

import B6.u_2;

import Y5.z_2;

public abstract class UserDataProvider implements DaggerProvider
{
    /**
     * Wraps the given okHttpClient through provideMainRetrofit, then U4.c_2.c.
     */
    public static u_2 provideUserData(NetworkModule networkModule, z_2 okHttpClient)
    {
        u_2 _instance = U4.c_2.c(networkModule.provideMainRetrofit(okHttpClient));
        return _instance;
    }
}
