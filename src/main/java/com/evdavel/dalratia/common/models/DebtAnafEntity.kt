/*
 * ANAF tax list read from the taxe key; the list is nullable, and the class extends ApiFailure.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as c_2

data class DebtAnafEntity(
    @field:c_2("taxe")
    val anafTaxes: List<AnafTaxEntity>?
) : ApiFailure()
