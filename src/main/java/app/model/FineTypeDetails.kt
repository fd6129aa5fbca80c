/*
 * Describes one fine type; info and defaultInfo are the only nullable fields.
 */
package app.model

data class FineTypeDetails(
    val id: Int,
    val name: String,
    val fullName: String,
    val iban: String,
    val initialAmount: Double,
    val isFixAmount: Boolean,
    val info: String?,
    val defaultInfo: String?,
)
