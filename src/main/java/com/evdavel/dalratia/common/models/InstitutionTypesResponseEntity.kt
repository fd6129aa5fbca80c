/*
 * Gson response for institution types; an absent list key leaves the field null.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as c_2

data class InstitutionTypesResponseEntity(

    @c_2("tipuriInstitutii")
    val institutionTypes: List<InstitutionTypeDetailsEntity>?

) : ApiFailure()
