/*
 * Adds tax-type action settings and vehicle categories to the institution, person type, title and
 * tax types of a special-tax shape, typed as an ApiFailure.
 */
package app.tax2

import api.response.ApiFailure

data class SpecialTaxLicensePlatesDetails(
    val institution: SpecialTaxInstitution,
    val personType: PersonType,
    val title: String,
    val taxTypesConfig: List<SpecialTaxTypeAction>,
    val vehicleCategories: List<SpecialTaxVehicleCategory>,
    val taxTypes: List<SpecialTaxType>
) : ApiFailure()
