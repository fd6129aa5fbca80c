/*
 * Builds a DebtTaxResponse from a DebtAnafEntity, mapping each ANAF tax through AnafTaxMapper and
 * its alarm-aware tax type mapping.
 */
package app.mapping2

import api.response.ApiFailure
import api.response.ApiResponse
import app.input.MissingMessageException
import app.resource.EntityMapper
import com.evdavel.dalratia.common.models.DebtAnafEntity
import com.evdavel.dalratia.domain.models.DebtTaxResponse

class DebtAnafMapper(
    private val anafTaxMapper: AnafTaxMapper
) : EntityMapper() {

    override fun mapEntity(failure: ApiFailure): ApiResponse =
        (failure as DebtAnafEntity).toDebtTaxResponse()

    /**
     * The message argument is evaluated first, so a null message throws MissingMessageException
     * before any tax is mapped; a null tax list stays null instead of becoming empty.
     */
    fun DebtAnafEntity.toDebtTaxResponse() = DebtTaxResponse(
        message = message ?: throw MissingMessageException(),
        taxes = anafTaxes?.map { with(anafTaxMapper) { it.toTax() } }
    )
}
