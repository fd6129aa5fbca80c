/*
 * Resolves a lockout flag code to the ChatLockoutFlag entry with that code, or to null when no
 * entry matches.
 */
package app.chat.mapping

import app.response.ValueMapper
import chat.ChatLockoutFlag

class ChatbotFlagMapper() : ValueMapper<Any, ChatLockoutFlag?> {

    override fun apply(o: Any): ChatLockoutFlag? {
        return findByCode(o as String)
    }

    fun findByCode(s: String?): ChatLockoutFlag? {
        return ChatLockoutFlag.entries.firstOrNull { it.code == s }
    }
}
