/*
 * One institution parsed by Gson; only id and name are non-null, while site, phone and category
 * may be absent.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName

data class InstitutionDetailsEntity(
    @SerializedName("id")
    val id: Long,

    @SerializedName("nume")
    val name: String,

    @SerializedName("site")
    val url: String?,

    @SerializedName("telefon")
    val phone: String?,

    @SerializedName("tip")
    val category: String?

) : ApiFailure()
