/*
 * Carries the redirect token read from tokenRedirectare, and extends ApiFailure like the county
 * and debt responses.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as c_2

data class CriminalRecordRedirectTokenResponseEntity(
    @field:c_2("tokenRedirectare")
    val redirectToken: String
) : ApiFailure()
