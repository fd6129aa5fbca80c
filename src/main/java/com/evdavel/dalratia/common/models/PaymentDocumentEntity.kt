/*
 * Gson model of a payment document: optional name, content and message, plus an integer status.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class PaymentDocumentEntity(

    @c_2("mesaj")
    val message: String?,

    @c_2("nume")
    val documentName: String?,

    @c_2("continut")
    val content: String?,

    val status: Int

)
