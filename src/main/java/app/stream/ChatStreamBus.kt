package app.stream

import com.evdavel.dalratia.ui.chat.model.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands the chat messages streamed by ChatbotStreamingService to the chat screen's view model.
 * One instance is shared by both; a message published while nobody collects is dropped.
 */
class ChatStreamBus {
    private val flow = MutableSharedFlow<ChatMessage>()

    val messages: Flow<ChatMessage> = flow.asSharedFlow()

    suspend fun publish(message: ChatMessage) {
        flow.emit(message)
    }
}
