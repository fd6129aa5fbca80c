/*
 * Gson target for the accept-terms reply, mapping JSON keys to message and status.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class AcceptTermsResponseEntity(
    @c_2("mesaj")
    val message: String?,
    @c_2("status")
    val status: Int,
)
