/*
 * Gson model for a single payment history entry, with each property filled from the JSON key in
 * its annotation.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * The date and status values stay raw strings, and taxIban and description may be null.
 */
data class PaymentHistoryTaxTypeEntity(
    @c_2("id")
    val referenceNumber: String,
    @c_2("rrn")
    val taxIban: String?,
    @c_2("id_inst")
    val institutionId: Int,
    @c_2("suma")
    val amount: Double,
    @c_2("data_inreg")
    val date: String,
    @c_2("stare")
    val status: String,
    @c_2("descriere")
    val description: String?
)
