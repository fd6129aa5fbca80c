package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import json.JsonField

/**
 * Extends ApiFailure; taxTypes is nullable, so callers must handle a missing list.
 */
data class TaxTypeResponseEntity(
    @JsonField("tipuriTaxe") val taxTypes: List<TaxTypeDetailsEntity>?,
) : ApiFailure()
