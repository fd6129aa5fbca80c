/*
 * Gson-mapped special tax details: an institution, a person-type code, a title and the list of tax
 * types.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class SpecialTaxDetailsEntity(
    @field:c_2("institutie")
    val institution: SpecialTaxInstitutionEntity,
    @field:c_2("tipPers")
    val personType: Int,
    @field:c_2("titlu")
    val title: String,
    @field:c_2("tipuriTaxe")
    val taxTypes: List<SpecialTaxTypeEntity>
)
