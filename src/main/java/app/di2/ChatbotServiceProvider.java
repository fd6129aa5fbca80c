/*
 * Static factory that passes the Retrofit instance to the module's provideChatbotService and
 * returns the service, throwing a NullPointerException if the module returns null.
 */
package app.di2;

import app.di.internal.DaggerProvider;

import com.evdavel.dalratia.common.network.ChatbotService;

import retrofit2.Retrofit;

public abstract class ChatbotServiceProvider implements DaggerProvider {
    public static ChatbotService provideChatbotService(ApiModule instance, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideChatbotService(retrofit));
    }
}
