/*
 * Expands stored chat session messages into the conversation shown in the chat UI. Each stored
 * entry holds one question and its answer. toChatMessages walks the list and, for each entry,
 * appends a user message built from the question and then a bot message built from the answer.
 * Both messages get the same time from toTimestampMillis.
 */
package app.chat.mapping

import app.input.parseDateInZone
import app.response.ValueMapper
import actions.BotMessageAction
import chatmodel.ChatMessageType
import com.evdavel.dalratia.domain.models.chatbot.ChatSessionMessage
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import com.evdavel.dalratia.ui.chat.model.ChatMessage.BotMessage
import com.evdavel.dalratia.ui.chat.model.ChatMessage.UserMessage
import java.util.TimeZone

class ChatSessionMessageToChatMessageMapper(

) : ValueMapper<Any, List<ChatMessage>> {
    override fun apply(o: Any): List<ChatMessage> {
        return toChatMessages(o as List<ChatSessionMessage>)
    }

    fun toChatMessages(entity: List<ChatSessionMessage>): List<ChatMessage> {
        val chatMessages = mutableListOf<ChatMessage>()
        // User goes before bot for each entry, so 3 entries give 6 messages in the order user,
        // bot, user, bot, user, bot.
        entity.forEach { sessionMessage ->
            chatMessages.add(toUserMessage(sessionMessage))
            chatMessages.add(toBotMessage(sessionMessage))
        }
        return chatMessages
    }

    /**
     * Every restored bot message gets the END type. Its feedback action comes from the stored like
     * state.
     */
    private fun toBotMessage(message: ChatSessionMessage): BotMessage {
        return BotMessage(
            msgTime = toTimestampMillis(message),
            traceId = message.traceId,
            text = message.answer,
            chatbotMessageType = ChatMessageType.END,
            chatMessageAction = toFeedback(message)
        )
    }

    private fun toFeedback(message: ChatSessionMessage): BotMessageAction? {
        // isLiked true gives LIKE, false gives DISLIKE, and null gives no action.
        return when (message.isLiked) {
            true -> BotMessageAction.LIKE
            false -> BotMessageAction.DISLIKE
            else -> null
        }
    }

    private fun toTimestampMillis(message: ChatSessionMessage): Long {
        // The timestamp is parsed in UTC. A null timestamp, or a null result from parsing, falls
        // back to the current time.
        return message.timestamp?.let {
            it.parseDateInZone(
                "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
                timezone = TimeZone.getTimeZone("UTC")
            )?.time
        } ?: System.currentTimeMillis()
    }

    private fun toUserMessage(message: ChatSessionMessage): UserMessage {
        // A null question becomes empty text, while a null answer stays null on the bot message.
        return UserMessage(
            msgTime = toTimestampMillis(message),
            text = message.question ?: ""
        )
    }
}
