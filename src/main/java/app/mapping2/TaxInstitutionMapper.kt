/*
 * Converts a TaxInstitutionEntity into the domain TaxInstitution. It can be reached through apply
 * with an untyped value, or through the extension function that TaxMapper and AnafTaxMapper call
 * inside with(...).
 */
package app.mapping2

import app.response.ValueMapper
import com.evdavel.dalratia.common.models.TaxInstitutionEntity
import com.evdavel.dalratia.domain.models.TaxInstitution

/**
 * Mapper for [TaxInstitutionEntity] to [TaxInstitution].
 */

class TaxInstitutionMapper : ValueMapper<Any, TaxInstitution> {
    override fun apply(value: Any): TaxInstitution {
        // Any argument that is not a TaxInstitutionEntity makes this cast throw
        // ClassCastException.
        return (value as TaxInstitutionEntity).toTaxInstitution()
    }

    /**
     * Copies each field one for one.
     */
    fun TaxInstitutionEntity.toTaxInstitution() = TaxInstitution(
        id = id,
        name = name,
        phoneNo = phoneNo,
        institutionMessage = institutionMessage,
        iban = iban,
        cui = cui,
        debtMessage = debtMessage,
        calculationDate = calculationDate
    )
}
