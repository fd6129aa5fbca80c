/*
 * One history tax line: name has a default, description is nullable, and the other fields are
 * required.
 */
package app.tax2

data class PaymentsHistoryTaxType(
    val name: String = "",
    val referenceNumber: String,
    val amount: Double,
    val date: String,
    val status: String,
    val description: String?,
)
