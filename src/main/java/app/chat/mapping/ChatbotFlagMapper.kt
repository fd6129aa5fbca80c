package app.chat.mapping

import app.response.ValueMapper
import lockout.ChatLockoutFlag

class ChatbotFlagMapper() : ValueMapper {

    override fun apply(o: Any): Any? {
        return findByCode(o as String)
    }

    /**
     * A null or unknown code returns null. If codes repeat, the first matching entry wins.
     */
    fun findByCode(s: String?): ChatLockoutFlag? {
        return ChatLockoutFlag.entries.firstOrNull { it.code == s }
    }
}
