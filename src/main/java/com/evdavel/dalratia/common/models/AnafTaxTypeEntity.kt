/*
 * Holds one tax entry read by Gson, mapping each Romanian JSON key onto an English property name.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only id, name and amount are non-null; priority is nullable with a constructor default of 0.
 */
data class AnafTaxTypeEntity(
    @c_2("idTaxa") val id: Int,
    @c_2("numeTaxa") val name: String,
    @c_2("numarReferinta") val referenceNumber: String?,
    @c_2("plataInProcesare") val processingAmount: Double?,
    @c_2("suma") val amount: Double,
    @c_2("ibanTaxa") val iban: String?,
    @c_2("detaliiHeader") val headerDetails: List<String>?,
    @c_2("detaliiBody") val bodyDetails: List<List<String>>?,
    @c_2("prioritate") val priority: Int? = 0
)
