/*
 * Holds one payment institution's ids and name, optional commission text and two verification
 * flags.
 */
package app.tax2

data class PaymentInstitutionDetails(
    val id: Long,
    val identifier: String,
    val name: String,
    val commissionInfo: String?,
    val canBypassIdentityCheck: Boolean,
    val isPvMandatory: Boolean,
)
