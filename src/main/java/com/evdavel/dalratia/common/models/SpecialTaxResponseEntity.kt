/*
 * Response wrapper that reads the general special tax details from "infoTaxaSpeciala" and extends
 * ApiFailure.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as c_2

data class SpecialTaxResponseEntity(
  @c_2("infoTaxaSpeciala")
  val taxDetails: SpecialTaxDetailsEntity,
) : ApiFailure()
