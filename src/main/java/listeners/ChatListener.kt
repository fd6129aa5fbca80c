/*
 * Callbacks a chat screen receives from its rows and input: bot message actions, sent user
 * messages, label and follow-up label taps, link taps and photo picker requests.
 */
package listeners

import actions.BotMessageAction
import com.evdavel.dalratia.ui.chat.model.ChatLabel
import com.evdavel.dalratia.ui.chat.model.ChatMessage

interface ChatListener {
    /**
     * The bot message is nullable, so an action can arrive without the message it came from.
     */
    fun onBotMessageAction(chatMessage: ChatMessage.BotMessage?, chatMessageAction: BotMessageAction)

    fun onUserMessageSent(chatMessage: ChatMessage.UserMessage)

    fun onLabelClicked(chatLabel: ChatLabel)

    fun onLinkClicked(url: String)

    fun onFollowUpLabelSelected(chatLabel: ChatLabel)

    fun onChatPhotoPickerRequested()
}
