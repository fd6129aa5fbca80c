/*
 * Holds one tax type's identity, IBAN and starting amount, and whether an explanation is
 * mandatory.
 */
package app.model

data class TaxTypeDetails(
    val id: Int,
    val name: String,
    val fullName: String,
    val iban: String,
    val initialAmount: Double,
    val isFixAmount: Boolean,
    val info: String?,
    val defaultInfo: String?,
    val isExplanationMandatory: Boolean
)
