/*
 * Wraps the fine types read from the tipuriAmenzi key; the list may be null.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName

data class FineTypeResponseEntity(
    @SerializedName("tipuriAmenzi")
    val fineTypes: List<FineTypeDetailsEntity>?

) : ApiFailure()
