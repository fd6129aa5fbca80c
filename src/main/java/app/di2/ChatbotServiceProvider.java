package app.di2;

import app.di.internal.DaggerProvider;

import com.evdavel.dalratia.common.network.ChatbotService;

public abstract class ChatbotServiceProvider implements DaggerProvider {
    public static ChatbotService provideChatbotService(ApiModule instance, B6.u_2 retrofit) {
        // The given retrofit goes to the module, and the result is passed through U4.c_2.c.
        return U4.c_2.c(instance.provideChatbotService(retrofit));
    }
}
