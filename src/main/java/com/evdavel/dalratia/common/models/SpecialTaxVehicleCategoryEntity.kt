/*
 * Gson model of a vehicle category: its id and name, front geometry strings, back geometry strings
 * that may be null, and the maximum number of plates.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class SpecialTaxVehicleCategoryEntity(

  @c_2("id")
  val id: Int,

  @c_2("nume")
  val name: String,

  @c_2("geometrie")
  val geometries: List<@JvmSuppressWildcards String>,

  @c_2("geometrieSpate")
  val backGeometries: List<@JvmSuppressWildcards String>?,

  @c_2("nr_max_placute")
  val maxPlatesCount: Int,
)
