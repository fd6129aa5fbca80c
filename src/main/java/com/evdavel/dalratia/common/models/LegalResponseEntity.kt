/*
 * Gson model of a legal page: integer status, optional message and HTML body.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class LegalResponseEntity(

    val status: Int,

    @c_2("mesaj")
    val message: String?,

    @c_2("html")
    val body: String

)
