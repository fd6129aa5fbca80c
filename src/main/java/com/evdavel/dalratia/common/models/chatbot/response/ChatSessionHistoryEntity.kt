/*
 * One past chat session in the history list: its id and title, both nullable.
 */
package com.evdavel.dalratia.common.models.chatbot.response

import com.google.gson.annotations.SerializedName as JsonField

data class ChatSessionHistoryEntity(
    @JsonField("session_id")
    val sessionId: String?,

    @JsonField("title")
    val title: String?,
)
