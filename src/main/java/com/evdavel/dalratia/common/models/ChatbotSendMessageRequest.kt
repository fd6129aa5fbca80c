/*
 * Request body for one chatbot question, with optional user, session, snippet and image data
 * attached.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2
import ro.evdavel.base.common.models.UserDetailsEntity

/**
 * Every field defaults to null; snake_case JSON keys come from the annotations, and user_info
 * nests a UserDetailsEntity.
 */
data class ChatbotSendMessageRequest(
    @c_2("user_info") val userInfo: UserDetailsEntity? = null,
    @c_2("token") val token: String? = null,
    @c_2("question") val question: String? = null,
    @c_2("language") val language: String? = null,
    @c_2("session_id") val sessionId: String? = null,
    @c_2("snippet_id") val snippetId: String? = null,
    @c_2("image") val image: String? = null,
    @c_2("image_type") val imageType: String? = null
)
