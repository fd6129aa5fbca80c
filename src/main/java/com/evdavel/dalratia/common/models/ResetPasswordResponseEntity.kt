/*
 * Gson-mapped password-reset reply: a numeric status and an optional message read from "mesaj".
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class ResetPasswordResponseEntity(
    val status: Int,
    @field:c_2("mesaj")
    val message: String?
)
