/*
 * Gson payment history: earlier payments as a nullable list, with a message and an integer status.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class PaymentHistoryEntity(

    @c_2("mesaj")
    val message: String?,

    @c_2("platiAnterioare")
    val taxes: List<PaymentHistoryTaxEntity>?,

    val status: Int

)
