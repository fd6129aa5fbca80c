/*
 * Holds one tax entry that Gson maps from JSON keys onto these properties. The iban property has
 * no annotation, so it is matched by its own name. Nullable fields tolerate absent keys.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as JsonField

data class TaxTypeEntity(
    @JsonField("idTaxa") val id: Int,
    @JsonField("numeTaxa") val name: String,
    @JsonField("numarReferinta") val referenceNumber: String?,
    @JsonField("plataInProcesare") val processingAmount: Double?,
    @JsonField("suma") val amount: Double,
    val iban: String? = "",
    @JsonField("detaliiHeader") val headerDetails: List<String?>?,
    @JsonField("detaliiBody") val bodyDetails: List<List<String?>>?,
    @JsonField("prioritate") val priority: Int? = 0
)
