/*
 * Deletion result holding a numeric status plus an optional mesaj message.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class DeleteAccountResponseEntity(
    val status: Int,
    @field:c_2("mesaj")
    val message: String?
)
