/*
 * Gson model of the licence-plate special tax details: the issuing institution, title, person
 * type, selectable tax types and vehicle categories, and a string-to-string actions map.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class SpecialTaxLicencePlatesDetailsEntity(

  @c_2("institutie")
  val institution: SpecialTaxInstitutionEntity,

  @c_2("tipPers")
  val personType: Int,

  @c_2("titlu")
  val title: String,

  @c_2("tipuriTaxe")
  val taxTypes: List<@JvmSuppressWildcards SpecialTaxTypeEntity>,

  @c_2("categoriiVehicul")
  val vehicleCategories: List<@JvmSuppressWildcards SpecialTaxVehicleCategoryEntity>,

  @c_2("actiuni")
  val actions: Map<String, @JvmSuppressWildcards String>,
)
