/*
 * Request body for account deletion; the identifier property is sent under the cnp key.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class DeleteAccountRequest(
    @field:c_2("email")
    val email: String,
    @field:c_2("cnp")
    val identifier: String
)
