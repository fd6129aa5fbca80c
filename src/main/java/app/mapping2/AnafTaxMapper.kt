/*
 * Turns an AnafTaxEntity into a domain Tax. The institution goes through TaxInstitutionMapper and
 * each tax type goes through AnafTaxTypeMapper, so every mapped type also queries the alarm
 * repository.
 */
package app.mapping2

import app.response.ValueMapper
import com.evdavel.dalratia.common.models.AnafTaxEntity
import com.evdavel.dalratia.domain.models.Tax

class AnafTaxMapper(
    private val taxInstitutionMapper: TaxInstitutionMapper,
    private val anafTaxTypeMapper: AnafTaxTypeMapper,
) : ValueMapper<Any, Tax> {

    override fun apply(value: Any): Tax {
        // Any value that is not an AnafTaxEntity makes this cast throw ClassCastException.
        return (value as AnafTaxEntity).toTax()
    }

    fun AnafTaxEntity.toTax(): Tax {
        return Tax(
            institution = with(taxInstitutionMapper) { institution.toTaxInstitution() },
            taxTypes = taxTypes?.map { taxType -> with(anafTaxTypeMapper) { taxType.toTaxType() } },
            message = message
        )
    }
}
