/*
 * Gson model for the payment start reply, carrying a citizen-facing message and a payment token,
 * both nullable.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as c_2

/**
 * Extends ApiFailure, so this reply can be passed wherever that type is expected.
 */
data class PaymentInitializeResponseEntity(
    @c_2("mesajCetatean")
    val publicMessage: String?,
    @c_2("tokenPlata")
    val paymentToken: String?
) : ApiFailure()
