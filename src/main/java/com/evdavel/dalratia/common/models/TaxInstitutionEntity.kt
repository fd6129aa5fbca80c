/*
 * Gson model of a tax institution, holding its name, phone, IBAN, CUI, messages and calculation
 * date; iban, cui and id have no annotation, so Gson matches them by field name.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class TaxInstitutionEntity(
  @c_2("denumire")
  val name: String,

  @c_2("telefon")
  val phoneNo: String?,

  @c_2("mesajInstitutie")
  val institutionMessage: String?,

  val iban: String,
  val cui: String,

  @c_2("mesajDebite")
  val debtMessage: String?,

  @c_2("dataCalcul")
  val calculationDate: String?,

  val id: Int,
)
