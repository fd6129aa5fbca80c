/*
 * Holds the nested payment details object read from the detaliiPlata key.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class PaymentTaxDetailsEntity(
    @c_2("detaliiPlata")
    val paymentDetails: PaymentDetailsEntity
)
