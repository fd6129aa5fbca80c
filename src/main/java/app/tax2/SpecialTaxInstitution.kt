/*
 * Holds an institution's id and name with an optional info message, which is also passed to
 * ApiResponse as its data.
 */
package app.tax2

import api.response.ApiResponse

data class SpecialTaxInstitution(
    val id: Int,
    val name: String,
    val infoMessage: String?
) : ApiResponse(
    data = infoMessage
)
