/*
 * Parcelable Gson model holding the terms-and-conditions status read from the JSON "status" field,
 * null when that field is absent.
 */
package com.evdavel.dalratia.common.models.chatbot.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonField

@Keep
@Parcelize
data class ChatbotTermsAndConditionsStatusResponse(
    @JsonField("status")
    val type: ChatbotTermsAndConditionsStatusTypeResponse? = null
) : Parcelable
