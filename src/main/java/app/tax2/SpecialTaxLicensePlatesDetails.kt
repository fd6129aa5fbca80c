package app.tax2

import api.response.ApiFailure

/**
 * ApiFailure subtype like SpecialTaxDetails, adding tax type configs and vehicle categories.
 */
data class SpecialTaxLicensePlatesDetails(
    val institution: SpecialTaxInstitution,
    val personType: PersonType,
    val title: String,
    val taxTypesConfig: List<SpecialTaxLicensePlatesConfigType>,
    val vehicleCategories: List<SpecialTaxLicensePlateVehicleCategory>,
    val taxTypes: List<SpecialTaxLicensePlateType>
) : ApiFailure()
