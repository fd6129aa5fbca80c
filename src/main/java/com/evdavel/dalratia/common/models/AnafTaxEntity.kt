/*
 * Gson target for a tax reply: the institution, an optional list of tax types and an optional
 * message.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class AnafTaxEntity(
    @c_2("institutie")
    val institution: TaxInstitutionEntity,
    @c_2("tipuriTaxe")
    val taxTypes: List<AnafTaxTypeEntity>?,
    @c_2("mesajDebite")
    val message: String?,
)
