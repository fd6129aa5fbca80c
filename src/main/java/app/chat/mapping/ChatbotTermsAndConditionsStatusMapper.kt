/*
 * Maps a terms and conditions status response to the domain status type, one to one for ACCEPTED,
 * REVOKED and UNDEFINED.
 */
package app.chat.mapping

import app.response.ValueMapper
import com.evdavel.dalratia.common.models.chatbot.response.ChatbotTermsAndConditionsStatusResponse
import com.evdavel.dalratia.common.models.chatbot.response.ChatbotTermsAndConditionsStatusTypeResponse
import com.evdavel.dalratia.domain.models.chatbot.ChatbotTermsAndConditionsStatusType

class ChatbotTermsAndConditionsStatusMapper() : ValueMapper<Any, ChatbotTermsAndConditionsStatusType> {

    override fun apply(o: Any): ChatbotTermsAndConditionsStatusType {
        // apply accepts Any and casts it, so an argument that is not a status response throws
        // ClassCastException.
        return toStatusType(o as ChatbotTermsAndConditionsStatusResponse)
    }

    fun toStatusType(entity: ChatbotTermsAndConditionsStatusResponse): ChatbotTermsAndConditionsStatusType {
        // Any other value, including a null type, falls back to UNDEFINED, so the result is never
        // null.
        return when(entity.type) {
            ChatbotTermsAndConditionsStatusTypeResponse.ACCEPTED -> ChatbotTermsAndConditionsStatusType.ACCEPTED
            ChatbotTermsAndConditionsStatusTypeResponse.REVOKED -> ChatbotTermsAndConditionsStatusType.REVOKED
            ChatbotTermsAndConditionsStatusTypeResponse.UNDEFINED -> ChatbotTermsAndConditionsStatusType.UNDEFINED
            else -> ChatbotTermsAndConditionsStatusType.UNDEFINED
        }
    }
}
