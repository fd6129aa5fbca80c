/*
 * Wrapper holding past chat sessions under the JSON key chat_history; the list may be null.
 */
package com.evdavel.dalratia.common.models.chatbot.response

import com.google.gson.annotations.SerializedName as JsonField

data class ChatSessionsHistoryResponse(
    @JsonField("chat_history")
    val chatSessionHistoryItems: List<ChatSessionHistoryEntity>?,
)
