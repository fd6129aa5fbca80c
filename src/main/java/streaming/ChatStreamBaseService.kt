package streaming

import android.app.Service
import com.evdavel.dalratia.ui.chat.service.ChatbotStreamingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts

/**
 * Hilt base of ChatbotStreamingService: before the service's own onCreate runs, the service component
 * sets its chat repository and stream bus.
 */
abstract class ChatStreamBaseService : Service(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ChatbotStreamingServiceInjector)
                .injectChatbotStreamingService(UnsafeCasts.unsafeCast(this))
        }
    }
}

/**
 * Implemented by the service component.
 */
interface ChatbotStreamingServiceInjector {
    fun injectChatbotStreamingService(service: ChatbotStreamingService)
}
