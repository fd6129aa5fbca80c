/*
 * Packs a message and a nullable list of payment institutions into ApiResponse as its message and
 * data.
 */
package app.tax2

import api.response.ApiResponse

class TaxTypesError(
    message: String,
    taxTypes: List<PaymentInstitutionDetails>?
):ApiResponse(
    message = message,
    data = taxTypes
)
