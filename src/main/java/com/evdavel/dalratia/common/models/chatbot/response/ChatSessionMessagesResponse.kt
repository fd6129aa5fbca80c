/*
 * Wrapper holding a session's messages under the JSON key messages; the list may be null.
 */
package com.evdavel.dalratia.common.models.chatbot.response

import com.google.gson.annotations.SerializedName as JsonField

data class ChatSessionMessagesResponse(
    @JsonField("messages")
    val chatSessionMessages: List<ChatSessionMessageEntity>?,
)
