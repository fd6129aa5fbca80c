package app.mapping2

import app.response.ValueMapper
import com.evdavel.dalratia.common.models.TaxEntity
import com.evdavel.dalratia.domain.models.Tax

/**
 * Mapper for [TaxEntity] to [Tax].
 */
class TaxMapper(
    private val taxInstitutionMapper: TaxInstitutionMapper,
    private val taxTypeMapper: TaxTypeMapper
) : ValueMapper<Any, Tax> {

    /**
     * Throws ClassCastException unless value is a TaxEntity.
     */
    override fun apply(value: Any): Tax = (value as TaxEntity).toTax()

    /**
     * Unlike AnafTaxMapper, tax types go through TaxTypeMapper, which never sets hasAlarmSet.
     */
    fun TaxEntity.toTax(): Tax {
        return Tax(
            institution = with(taxInstitutionMapper) { institution.toTaxInstitution() },
            taxTypes = taxTypes?.map { with(taxTypeMapper) { it.toTaxType() } },
            message = message
        )
    }
}
