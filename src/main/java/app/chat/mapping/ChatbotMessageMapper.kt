/*
 * Turns a chatbot message response into a BotMessage. It carries over the id, trace id and
 * content, and translates the response type into the UI message type.
 */
package app.chat.mapping

import api.response.ApiFailure
import api.response.ApiResponse
import app.resource.EntityMapper
import chatmodel.ChatMessageType
import com.evdavel.dalratia.common.models.chatbot.response.ChatbotMessageResponse
import com.evdavel.dalratia.common.models.chatbot.response.ChatbotMessageTypeResponse
import com.evdavel.dalratia.ui.chat.model.ChatMessage.BotMessage

class ChatbotMessageMapper() : EntityMapper() {
    /**
     * The failure-typed argument is cast to ChatbotMessageResponse, so any other runtime type
     * throws ClassCastException. The BotMessage itself is returned as the ApiResponse.
     */
    override fun mapEntity(entity: ApiFailure): ApiResponse {
        return toBotMessage(entity as ChatbotMessageResponse)
    }

    fun toBotMessage(entity: ChatbotMessageResponse): BotMessage {
        return BotMessage(
            msgId = entity.id,
            traceId = entity.traceId,
            text = entity.content,
            chatbotMessageType = toMessageType(entity)
        )
    }

    private fun toMessageType(response: ChatbotMessageResponse): ChatMessageType? {
        // ANSWER maps to TYPING rather than to a same-named type. A null or unlisted type leaves
        // chatbotMessageType null.
        return when (response.type) {
            ChatbotMessageTypeResponse.ANSWER -> ChatMessageType.TYPING
            ChatbotMessageTypeResponse.END -> ChatMessageType.END
            ChatbotMessageTypeResponse.STATUS -> ChatMessageType.STATUS
            ChatbotMessageTypeResponse.ERROR -> ChatMessageType.ERROR
            else -> null
        }
    }
}
