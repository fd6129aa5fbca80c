package app.payment.mapper

import api.response.ApiFailure
import api.response.ApiResponse
import app.input.MissingMessageException
import app.resource.EntityMapper
import app.tax2.TaxTypesError
import com.evdavel.dalratia.common.models.PaymentInstitutionsResponseEntity

class PaymentInstitutionsMapper(private val detailsMapper: PaymentInstitutionDetailsMapper) :
    EntityMapper() {

    /**
     * Maps the given payment institutions response entity to a [TaxTypesError].
     * @param response the entity to be mapped.
     * @return the resulting ApiResponse.
     */
    override fun mapEntity(response: ApiFailure): ApiResponse {
        // The cast throws ClassCastException for any ApiFailure that is not a
        // PaymentInstitutionsResponseEntity.
        return toInstitutions(response as PaymentInstitutionsResponseEntity)
    }

    /**
     * A null message throws MissingMessageException. A null institutions list gives null taxTypes,
     * not an empty list. Each entry is mapped by detailsMapper in source order.
     */
    fun toInstitutions(entity: PaymentInstitutionsResponseEntity): TaxTypesError {
        return TaxTypesError(
            message = entity.message ?: throw MissingMessageException(),
            taxTypes = entity.institutions?.map { institutionDetails ->
                detailsMapper.toInstitutionDetails(
                    institutionDetails
                )
            }
        )
    }
}
