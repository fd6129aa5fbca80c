/*
 * Gson model holding one nullable token, read from the JSON key GBOT.
 */
package ro.evdavel.base.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class AdditionalTokensEntity(
    @c_2("GBOT")
    val chatbot: String?
)
