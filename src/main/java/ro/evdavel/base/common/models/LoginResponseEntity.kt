/*
 * Gson model of a login reply; every field except the Int status is nullable, so callers must
 * check each one.
 */
package ro.evdavel.base.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class LoginResponseEntity(
    @c_2("token")
    val accessToken: String?,
    @c_2("additionalTokens")
    val additionalTokens: AdditionalTokensEntity?,
    val status: Int,
    @c_2("detaliiUtilizator")
    val userDetails: UserDetailsEntity?,
    @c_2("mesaj")
    val message: String?
)
