/*
 * Gson model pairing one institution with its payment history entries, read from the institutie
 * and plati keys.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * The entries list is nullable, so callers must handle its absence.
 */
data class PaymentHistoryTaxEntity(
    @c_2("institutie")
    val institution: PaymentHistoryInstitutionEntity,
    @c_2("plati")
    val taxTypes: List<PaymentHistoryTaxTypeEntity>?
)
