/*
 * Holds one fine type parsed by Gson from a response, with JSON keys mapped through
 * @SerializedName.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName

/**
 * Gson can still leave the non-null name, fullName and iban as null when their keys are missing.
 */
data class FineTypeDetailsEntity(
    @SerializedName("id")
    val id: Int,

    @SerializedName("nume")
    val name: String,

    @SerializedName("nume_complet")
    val fullName: String,

    @SerializedName("iban")
    val iban: String,

    @SerializedName("val_initiala")
    val initialAmount: Double?,

    @SerializedName("suma_fixa")
    val fixedAmount: Int,

    @SerializedName("info")
    val info: String?,

    @SerializedName("info_default")
    val defaultInfo: String?

) : ApiFailure()
