/*
 * Holds the id and name of a special tax type action.
 */
package app.tax2

data class SpecialTaxTypeAction(
    val id: Int,
    val name: String,
)
