/*
 * Maps a session messages response into chat UI messages in two steps. First, each response item
 * is copied field by field into a domain ChatSessionMessage. Then the whole list goes to
 * ChatSessionMessageToChatMessageMapper, which expands it into alternating user and bot messages.
 */
package app.chat.mapping

import app.response.ValueMapper
import com.evdavel.dalratia.domain.models.chatbot.ChatSessionMessage
import com.evdavel.dalratia.common.models.chatbot.response.ChatSessionMessagesResponse
import com.evdavel.dalratia.ui.chat.model.ChatMessage

class ChatSessionMessagesMapper(
    private val chatSessionMessageToChatMessageMapper: ChatSessionMessageToChatMessageMapper
) : ValueMapper<Any, List<ChatMessage>> {
    override fun apply(o: Any): List<ChatMessage> {
        return toChatSessionMessages(o as ChatSessionMessagesResponse)
    }

    fun toChatSessionMessages(entity: ChatSessionMessagesResponse): List<ChatMessage> {
        // A null message list becomes an empty list, so the final result is also empty.
        val messages = entity.chatSessionMessages?.map {
            ChatSessionMessage(
                sessionId = it.sessionId,
                traceId = it.traceId,
                isLiked = it.isLiked,
                question = it.question,
                answer = it.answer,
                timestamp = it.timestamp
            )
        } ?: emptyList()
        return chatSessionMessageToChatMessageMapper.toChatMessages(messages)
    }
}
