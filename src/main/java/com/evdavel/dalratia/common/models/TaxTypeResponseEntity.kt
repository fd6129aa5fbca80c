/*
 * Carries a response's tax-type list and extends ApiFailure. The list may be null.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as JsonField

data class TaxTypeResponseEntity(
    @JsonField("tipuriTaxe") val taxTypes: List<TaxTypeDetailsEntity>?,
) : ApiFailure()
