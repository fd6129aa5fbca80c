package app.repository

import app.resource.Resource
import com.evdavel.dalratia.common.models.chatbot.ChatbotAvailability
import com.evdavel.dalratia.ui.chat.model.ChatFile
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import kotlinx.coroutines.flow.Flow

/**
 * Chat operations; messages are deleted and muted by string id.
 */
interface ChatApi
{
  suspend fun checkTermsAndConditions(): Resource<*>

  suspend fun clearChat(): Resource<*>

  suspend fun confirmUser(): Resource<*>

  suspend fun deleteMessage(sessionId: String): Resource<*>

  suspend fun fetchMessages(): Resource<*>

  suspend fun loadChatInfo(): Flow<ChatbotAvailability?>

  suspend fun revokeTermsAndConditions(): Resource<*>

  /**
   * Three positional strings come before the ChatFile, and a swapped order is not caught by the
   * types.
   */
  suspend fun sendMessage(sessionId: String, conversationId: String?, message: String, chatMessage: ChatFile?): Flow<ChatMessage?>

  suspend fun setChatMuted(messageId: String, mute: Boolean): Resource<*>
}
