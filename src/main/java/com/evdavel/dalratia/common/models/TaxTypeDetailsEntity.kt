/*
 * Gson model of one tax type's details, with its names, IBAN, initial and fixed amounts and info
 * texts, built on ApiFailure.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as JsonField
import api.response.ApiFailure

/**
 * The default of 0 for mandatoryExplanation applies only to Kotlin constructor calls, so Gson
 * leaves it null when the key is missing.
 */
data class TaxTypeDetailsEntity(
    @JsonField("id")
    val id: Int,
    @JsonField("nume")
    val name: String,
    @JsonField("nume_complet")
    val fullName: String,
    @JsonField("iban")
    val iban: String,
    @JsonField("val_initiala")
    val initialAmount: Double?,
    @JsonField("suma_fixa")
    val fixedAmount: Int,
    @JsonField("info")
    val info: String?,
    @JsonField("info_default")
    val defaultInfo: String?,


    @JsonField("explicatie_obligatorie")
    val mandatoryExplanation: Int? = 0

) : ApiFailure()
