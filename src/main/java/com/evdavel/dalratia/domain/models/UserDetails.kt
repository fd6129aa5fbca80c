/*
 * Holds a user's profile fields, all nullable, as an ApiResponse subtype that @Keep shields from
 * code shrinking.
 */
package com.evdavel.dalratia.domain.models

import androidx.annotation.Keep
import api.response.ApiResponse

@Keep
data class UserDetails(
    val fullName: String?,
    val identifier: String?,
    val email: String?,
    val address: String?,
    val locations: List<Institution>?,
    val acceptTermeni: Int?
) : ApiResponse()
