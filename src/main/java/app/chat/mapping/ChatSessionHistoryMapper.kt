package app.chat.mapping

import app.response.ValueMapper
import com.evdavel.dalratia.common.models.chatbot.response.ChatSessionsHistoryResponse
import com.evdavel.dalratia.domain.models.chatbot.ChatSessionHistory

class ChatSessionHistoryMapper() : ValueMapper {

    override fun apply(o: Any): Any {
        return toChatSessionHistories(o as ChatSessionsHistoryResponse)
    }

    /**
     * A null item list gives an empty list. Each item keeps only sessionId and title.
     */
    fun toChatSessionHistories(entity: ChatSessionsHistoryResponse): List<ChatSessionHistory> {
        return entity.chatSessionHistoryItems?.map {
            ChatSessionHistory(
                sessionId = it.sessionId,
                title = it.title
            )
        } ?: emptyList()
    }
}
