/*
 * Gson model of the user details nested in a login reply; JSON keys map to English property names,
 * and every field is nullable.
 */
package ro.evdavel.base.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class UserDetailsEntity(
    @c_2("nume")
    val fullName: String?,
    @c_2("cui")
    val identifier: String?,
    val email: String?,
    @c_2("adresa")
    val address: String?,
    @c_2("institutii")
    val locations: List<InstitutionEntity>?,
    @c_2("acceptTermeni")
    val acceptTermeni: Int?
)
