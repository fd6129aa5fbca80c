/*
 * Turns a chat lockout flag into the localized reason text shown for it; a null or unlisted flag
 * falls back to the generic reason.
 */
package ui.rows

import android.content.Context
import com.evdavel.dalratia.R
import chat.ChatLockoutFlag

class LocalStoreImpl(private val context: Context) : ChatLockoutFlagManager {

    override fun reasonText(flag: ChatLockoutFlag?): String {
        return when (flag) {
            null -> context.getString(R.string.reason_generic)
            ChatLockoutFlag.ILLEGAL -> context.getString(R.string.reason_illegal)
            ChatLockoutFlag.IMAGE -> context.getString(R.string.reason_image)
            ChatLockoutFlag.LANGUAGE -> context.getString(R.string.reason_language)
            ChatLockoutFlag.OUT_OF_TOPIC -> context.getString(R.string.reason_out_of_topic)
            ChatLockoutFlag.ONLY_TIMER -> context.getString(R.string.reason_only_timer)
            else -> context.getString(R.string.reason_generic)
        }
    }
}
