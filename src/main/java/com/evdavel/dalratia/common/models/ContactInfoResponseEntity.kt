/*
 * Response envelope with a numeric status, optional mesaj text and the detalii contact block.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class ContactInfoResponseEntity(
    val status: Int,
    @field:c_2("mesaj")
    val message: String?,
    @field:c_2("detalii")
    val details: ContactInfoDetailsEntity
)
