/*
 * Gson model that pairs a tax institution with an optional list of tax types and an optional debt
 * message.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class TaxEntity(
  @c_2("institutie")
  val institution: TaxInstitutionEntity,

  @c_2("tipuriTaxe")
  val taxTypes: List<TaxTypeEntity>?,

  @c_2("mesajDebite")
  val message: String?,
)
