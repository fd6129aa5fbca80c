/*
 * Builds PaymentInstitutionDetails from a PaymentInstitutionDetailsEntity, copying the descriptive
 * fields and turning two integer flags into booleans. PaymentInstitutionsMapper calls
 * toInstitutionDetails directly for each institution in a response.
 */
package app.payment.mapper

import app.resource.AbstractMapper
import app.tax2.PaymentInstitutionDetails
import com.evdavel.dalratia.common.models.PaymentInstitutionDetailsEntity

class PaymentInstitutionDetailsMapper : AbstractMapper<Any, Any>() {
    /**
     * The untyped map casts its argument, so any value that is not a
     * PaymentInstitutionDetailsEntity fails with ClassCastException.
     */
    override fun map(value: Any): Any {
        return toInstitutionDetails(value as PaymentInstitutionDetailsEntity)
    }

    fun toInstitutionDetails(from: PaymentInstitutionDetailsEntity): PaymentInstitutionDetails {
        // Only the value 1 counts as true for either flag. For example, pvMandatory 1 gives
        // isPvMandatory true, while 0, 2 or any other number gives false.
        return PaymentInstitutionDetails(
            id = from.id,
            identifier = from.identifier,
            name = from.name,
            commissionInfo = from.commissionInfo,
            canBypassIdentityCheck = from.identityCheckBypass == 1,
            isPvMandatory = from.pvMandatory == 1
        )
    }
}
