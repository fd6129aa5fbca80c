/*
 * Gson request body marking the answer with the given trace id as liked or not liked.
 */
package com.evdavel.dalratia.common.models.chatbot.request

import com.google.gson.annotations.SerializedName as JsonField

data class ChatLikeRequest(
    @JsonField("liked")
    val isLiked: Boolean,

    @JsonField("trace_id")
    val traceId: String,
)
