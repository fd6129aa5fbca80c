/*
 * Status code plus an optional message read from the mesaj key.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class ChangePasswordResponseEntity(
    val status: Int,
    @c_2("mesaj") val message: String?
)
