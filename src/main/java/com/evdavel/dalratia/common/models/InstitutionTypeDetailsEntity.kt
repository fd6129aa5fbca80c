/*
 * An institution type record holding only an id and a name, parsed by Gson.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName

data class InstitutionTypeDetailsEntity(
    @SerializedName("id")
    val id: Long,

    @SerializedName("nume")
    val name: String

) : ApiFailure()
