/*
 * Converts a lockout status response into the domain lockout status, resolving the flag code
 * through the injected ChatbotFlagMapper and converting the remaining time from seconds to
 * milliseconds.
 */
package app.chat.mapping

import app.response.ValueMapper
import com.evdavel.dalratia.common.models.chatbot.response.ChatLockoutStatusResponse
import com.evdavel.dalratia.domain.models.chatbot.ChatLockoutStatus

class ChatLockoutStatusMapper(
    private val flagMapper: ChatbotFlagMapper
) : ValueMapper<Any, ChatLockoutStatus> {
    override fun apply(o: Any): ChatLockoutStatus {
        return toChatLockoutStatus(o as ChatLockoutStatusResponse)
    }

    fun toChatLockoutStatus(entity: ChatLockoutStatusResponse): ChatLockoutStatus {
        // A null remainingSeconds counts as 0, and 90 seconds becomes 90000 ms. A code that
        // matches no flag leaves chatLockoutFlag null.
        return ChatLockoutStatus(
            chatLockoutFlag = flagMapper.findByCode(entity.flag),
            remainingMillis = 1000 * (entity.remainingSeconds ?: 0L)
        )
    }
}
