/*
 * A single chatbot reply parsed by Gson and typed as a subclass of ApiFailure; every property has
 * a default, so the constructor can be called with no arguments.
 */
package com.evdavel.dalratia.common.models.chatbot.response

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as JsonField

data class ChatbotMessageResponse(
    var id: String = "",
    @JsonField("type")
    val type: ChatbotMessageTypeResponse? = null,

    @JsonField("content")
    val content: String? = null,

    @JsonField("followup_questions")
    val followupQuestions: List<String>? = null,

    @JsonField("trace_id")
    val traceId: String? = null,

    @JsonField("timeout_status")
    val userTimeout: UserTimeout? = null,

    @JsonField("bot_actions")
    val botActions: List<String>? = null,
) : ApiFailure()
