/*
 * Request body whose four credential fields all default to null, so callers may fill any subset.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class ChangeCredentialsRequest(
    @c_2("user") val oldUsername: String? = null,
    @c_2("userNou") val newUsername: String? = null,
    @c_2("parolaInitiala") val oldPassword: String? = null,
    @c_2("parola") val newPassword: String? = null
)
