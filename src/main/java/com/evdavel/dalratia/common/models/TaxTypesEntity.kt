/*
 * Pairs a tax id with an amount under the JSON keys shown.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as JsonField

data class TaxTypesEntity(
    @JsonField("idTaxa") val id: Int,
    @JsonField("suma") val amount: Double
)
