package app.tax2

import api.response.ApiResponse

/**
 * The licence-plate tax types, actions and vehicle categories, as data.
 */
class SpecialTaxLicencePlatesResult(val taxDetails: SpecialTaxLicensePlatesDetails) : ApiResponse(data = taxDetails) {
    override val data: SpecialTaxLicensePlatesDetails
        get() = taxDetails
}
