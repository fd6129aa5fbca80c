/*
 * Copies id, name and infoMessage from a SpecialTaxInstitutionEntity into a SpecialTaxInstitution.
 * Both special tax response mappers call toSpecialTaxInstitution for the institution in their
 * details.
 */
package app.payment.mapper

import app.resource.AbstractMapper
import app.tax2.SpecialTaxInstitution
import com.evdavel.dalratia.common.models.SpecialTaxInstitutionEntity

class SpecialTaxInstitutionMapper : AbstractMapper<Any, Any>() {
    /**
     * The cast throws ClassCastException for any other argument type.
     */
    override fun map(value: Any): Any {
        return toSpecialTaxInstitution(value as SpecialTaxInstitutionEntity)
    }

    fun toSpecialTaxInstitution(from: SpecialTaxInstitutionEntity): SpecialTaxInstitution {
        return SpecialTaxInstitution(
            id = from.id,
            name = from.name,
            infoMessage = from.infoMessage
        )
    }
}
