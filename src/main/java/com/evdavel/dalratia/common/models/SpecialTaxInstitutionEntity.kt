/*
 * Gson-mapped institution with a numeric id, a name and an information message that may be null.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class SpecialTaxInstitutionEntity(
    @field:c_2("id")
    val id: Int,
    @field:c_2("nume")
    val name: String,
    @field:c_2("mesaj_informare_cetateni")
    val infoMessage: String?
)
