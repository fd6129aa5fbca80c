/*
 * Turns a special tax response into a SpecialTaxResult. mapEntity casts the failure to
 * SpecialTaxResponseEntity, and toSpecialTaxResult wraps the details built by toSpecialTaxDetails.
 * It shares the two injected mappers with the licence plates mapper but has no vehicle categories
 * or actions.
 */
package app.payment.mapper

import api.response.ApiFailure
import api.response.ApiResponse
import app.resource.EntityMapper
import app.tax2.PersonType
import app.tax2.SpecialTaxDetails
import app.tax2.SpecialTaxResult
import com.evdavel.dalratia.common.models.SpecialTaxDetailsEntity
import com.evdavel.dalratia.common.models.SpecialTaxResponseEntity

class SpecialTaxResponseMapper(
    private val institutionMapper: SpecialTaxInstitutionMapper,
    private val taxTypeMapper: SpecialTaxTypeMapper
) : EntityMapper() {

    /**
     * A response that is not a SpecialTaxResponseEntity makes this cast throw ClassCastException
     * before any mapping runs.
     */
    override fun mapEntity(response: ApiFailure): ApiResponse {
        return toSpecialTaxResult(response as SpecialTaxResponseEntity)
    }

    /**
     * The institution and each tax type go through the injected mappers. PersonType.fromCode converts
     * the raw personType. taxTypes keeps the entity's order.
     */
    private fun toSpecialTaxDetails(entity: SpecialTaxDetailsEntity): SpecialTaxDetails {
        return SpecialTaxDetails(
            institution = institutionMapper.toSpecialTaxInstitution(entity.institution),
            personType = PersonType.fromCode(entity.personType),
            title = entity.title,
            taxTypes = entity.taxTypes.map { taxTypeMapper.toSpecialTaxType(it) }
        )
    }

    /**
     * The only work here is wrapping; every field conversion happens in toSpecialTaxDetails.
     */
    fun toSpecialTaxResult(entity: SpecialTaxResponseEntity): SpecialTaxResult {
        return SpecialTaxResult(
            taxDetails = toSpecialTaxDetails(entity.taxDetails)
        )
    }
}
