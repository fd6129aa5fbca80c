/*
 * Holds one special tax type's id, code, initial amount, name and optional SSN-check flag.
 */
package app.tax2

import api.response.ApiResponse

data class SpecialTaxType(
    val id: Int,
    val code: Int,
    val initialAmount: Double,
    val name: String,
    val mandatorySsnCheck: Boolean? = false,
) : ApiResponse()
