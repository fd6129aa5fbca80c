/*
 * Wraps the institutii list of institution details, and this list is nullable.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as c_2

data class PaymentInstitutionsResponseEntity(
    @c_2("institutii")
    val institutions: List<PaymentInstitutionDetailsEntity>?
) : ApiFailure()
