/*
 * Response carrying one redirectToken string, plus the inherited ApiResponse fields.
 */
package com.evdavel.dalratia.domain.models

import androidx.annotation.Keep
import api.response.ApiResponse

@Keep
data class CriminalRecordRedirectToken(
    val redirectToken: String
) : ApiResponse()
