package app.tax2

import api.response.ApiResponse

/**
 * The special tax types of one payment (driving licence or passport), as data.
 */
class SpecialTaxResult(val taxDetails: SpecialTaxDetails) : ApiResponse(data = taxDetails) {
    override val data: SpecialTaxDetails
        get() = taxDetails
}
