package app.di4;

import app.di.internal.DaggerProvider;
import app.network.interceptor.LoggingInterceptor;

import Y5.z_2;

public abstract class SessionComponentProvider implements DaggerProvider
{
    /**
     * The chatbot client gets only chuckInterceptor; no auth, user-agent or connectivity
     * interceptor.
     */
    public static z_2 provideSessionComponent(NetworkModule networkModule, LoggingInterceptor chuckInterceptor)
    {
        z_2 _instance = U4.c_2.c(networkModule.provideChatbotClient(chuckInterceptor));
        return _instance;
    }
}
