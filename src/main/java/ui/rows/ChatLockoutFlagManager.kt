package ui.rows

import chat.ChatLockoutFlag

/**
 * Gives the text shown to the user for the reason the chatbot locked them out.
 */
interface ChatLockoutFlagManager {
    fun reasonText(flag: ChatLockoutFlag?): String
}
