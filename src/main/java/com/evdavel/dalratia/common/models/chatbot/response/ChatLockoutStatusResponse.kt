/*
 * Gson response describing a chat lockout; either field may be missing, so callers must handle
 * null.
 */
package com.evdavel.dalratia.common.models.chatbot.response

import com.google.gson.annotations.SerializedName as JsonField

data class ChatLockoutStatusResponse(
    @JsonField("flag")
    val flag: String?,
    @JsonField("remaining_seconds")
    val remainingSeconds: Long?,
)
