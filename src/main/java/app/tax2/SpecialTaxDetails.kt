/*
 * Bundles an institution, a person type, a title and the offered tax types, typed as an
 * ApiFailure.
 */
package app.tax2

import api.response.ApiFailure

data class SpecialTaxDetails(
    val institution: SpecialTaxInstitution,
    val personType: PersonType,
    val title: String,
    val taxTypes: List<SpecialTaxType>
) : ApiFailure()
