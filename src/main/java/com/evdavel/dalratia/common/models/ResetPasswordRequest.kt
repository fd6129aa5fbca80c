/*
 * Password-reset request body whose three fields all default to null; two map to Gson keys "user"
 * and "cui".
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class ResetPasswordRequest(
    @field:c_2("user")
    val username: String? = null,
    @field:c_2("cui")
    val identifier: String? = null,
    val email: String? = null
)
