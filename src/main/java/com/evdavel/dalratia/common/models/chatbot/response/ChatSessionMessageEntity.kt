/*
 * One stored question-and-answer exchange of a chat session, parsed by Gson; every field is
 * nullable, and the timestamp stays a raw string with no date parsing here.
 */
package com.evdavel.dalratia.common.models.chatbot.response

import com.google.gson.annotations.SerializedName as JsonField

data class ChatSessionMessageEntity(
    @JsonField("session_id")
    val sessionId: String?,

    @JsonField("trace_id")
    val traceId: String?,

    @JsonField("liked")
    val isLiked: Boolean?,

    @JsonField("question")
    val question: String?,

    @JsonField("answer")
    val answer: String?,

    @JsonField("timestamp")
    val timestamp: String?,
)
