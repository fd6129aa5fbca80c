/*
 * Gson model of one special tax type, with its id, code, initial amount and name, plus a nullable
 * flag read from "validareCui".
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class SpecialTaxTypeEntity(
  @c_2("id")
  val id: Int,

  @c_2("cod")
  val code: Int,

  @c_2("val_initiala")
  val initialAmount: Double,

  @c_2("nume")
  val name: String,

  @c_2("validareCui")
  val mandatorySsnCheck: Boolean? = false
)
