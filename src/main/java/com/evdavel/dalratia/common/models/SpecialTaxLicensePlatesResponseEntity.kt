/*
 * Response wrapper that reads the licence-plate tax details from the "infoTaxaSpeciala" key and
 * extends ApiFailure.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as c_2

data class SpecialTaxLicensePlatesResponseEntity(
  @c_2("infoTaxaSpeciala")
  val taxDetails: SpecialTaxLicencePlatesDetailsEntity,
) : ApiFailure()
