/*
 * Nullable TaxEntity list read from taxe, which sits inside DebtEntity's own taxe object.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as c_2

data class DebtTaxEntity(
    @field:c_2("taxe")
    val taxes: List<TaxEntity>?
) : ApiFailure()
