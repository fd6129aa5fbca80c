/*
 * Parcelable Gson model of a user timeout, with a "flag" string and a "remaining_seconds" count,
 * each null when absent from the JSON.
 */
package com.evdavel.dalratia.common.models.chatbot.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonField

@Keep
@Parcelize
data class UserTimeout(
    @JsonField("flag")
    val flag: String? = null,
    @JsonField("remaining_seconds")
    val remainingSeconds: Long? = null
) : Parcelable
