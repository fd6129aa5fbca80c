/*
 * One chosen tax in a payment request, with its id, amount and nested details, sent inside
 * PaymentInitializeRequest.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as c_2

data class PaymentTaxTypeEntity(
    @c_2("idTaxa")
    val id: Int,
    @c_2("suma")
    val amount: Double,
    @c_2("detaliiTaxa")
    val taxDetails: PaymentTaxDetailsEntity
) : ApiFailure()
