/*
 * Gson request body reporting an event within a chat session, with free-form string key-value
 * data.
 */
package com.evdavel.dalratia.common.models.chatbot.request

import com.google.gson.annotations.SerializedName as JsonField

data class ChatEventRequest(
    @JsonField("session_id")
    val sessionId: String,

    @JsonField("event_type")
    val eventType: String,

    @JsonField("data")
    val data: Map<String, String>,
)
