/*
 * Gson response listing institutions; an absent list key leaves the field null.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as c_2

data class InstitutionsResponseEntity(

    @c_2("institutii")
    val institutions: List<InstitutionDetailsEntity>?

) : ApiFailure()
