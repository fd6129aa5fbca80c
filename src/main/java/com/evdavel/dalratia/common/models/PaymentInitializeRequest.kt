/*
 * Request body that starts a payment for one institution, listing the chosen tax types with their
 * total and an optional return URL.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * The total is sent exactly as given, and nothing here checks it against the tax amounts.
 */
data class PaymentInitializeRequest(
    @c_2("idInstitutie")
    val institutionId: Int,
    @c_2("tipuriTaxe")
    val paymentTaxTypes: List<PaymentTaxTypeEntity>,
    @c_2("total")
    val amount: Double,
    @c_2("urlBack")
    val hookUrl: String?
)
