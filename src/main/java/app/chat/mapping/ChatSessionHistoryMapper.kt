/*
 * Turns a session history response into a list of ChatSessionHistory, copying each item's
 * sessionId and title.
 */
package app.chat.mapping

import app.response.ValueMapper
import com.evdavel.dalratia.common.models.chatbot.response.ChatSessionsHistoryResponse
import com.evdavel.dalratia.domain.models.chatbot.ChatSessionHistory

class ChatSessionHistoryMapper() : ValueMapper<Any, List<ChatSessionHistory>> {

    override fun apply(o: Any): List<ChatSessionHistory> {
        return toChatSessionHistories(o as ChatSessionsHistoryResponse)
    }

    fun toChatSessionHistories(entity: ChatSessionsHistoryResponse): List<ChatSessionHistory> {
        // A null item list gives an empty list, never null. Items keep the response order.
        return entity.chatSessionHistoryItems?.map {
            ChatSessionHistory(
                sessionId = it.sessionId,
                title = it.title
            )
        } ?: emptyList()
    }
}
