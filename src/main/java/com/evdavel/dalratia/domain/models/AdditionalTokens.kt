package com.evdavel.dalratia.domain.models

import androidx.annotation.Keep

/**
 * Extra tokens returned at login; chatbot authenticates the chatbot service.
 */
@Keep
data class AdditionalTokens(
    val chatbot: String?
)
