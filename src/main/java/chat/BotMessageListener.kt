/*
 * Callbacks for actions on bot messages and clicks on chat labels.
 */
package chat

import actions.BotMessageAction
import com.evdavel.dalratia.ui.chat.model.ChatLabel
import com.evdavel.dalratia.ui.chat.model.ChatMessage

interface BotMessageListener {
    /**
     * Omitting the message requires naming action.
     */
    fun onBotMessageAction(chatMessage: ChatMessage.BotMessage? = null, action: BotMessageAction)

    fun onLabelClick(chatLabel: ChatLabel)
}
