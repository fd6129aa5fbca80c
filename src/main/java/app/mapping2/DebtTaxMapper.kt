/*
 * Builds a DebtTaxResponse from a DebtTaxEntity, mapping each tax through TaxMapper, whose tax
 * types skip any alarm lookup.
 */
package app.mapping2

import api.response.ApiFailure
import api.response.ApiResponse
import app.input.MissingMessageException
import app.resource.EntityMapper
import com.evdavel.dalratia.common.models.DebtTaxEntity
import com.evdavel.dalratia.domain.models.DebtTaxResponse

class DebtTaxMapper(
    private val taxMapper: TaxMapper
) : EntityMapper() {

    override fun mapEntity(failure: ApiFailure): ApiResponse =
        (failure as DebtTaxEntity).toDebtTaxResponse()

    /**
     * A null message throws MissingMessageException before any tax is mapped, and a null taxes
     * list stays null.
     */
    fun DebtTaxEntity.toDebtTaxResponse() = DebtTaxResponse(
        message = message ?: throw MissingMessageException(),
        taxes = taxes?.map {
            with(taxMapper) { it.toTax() }
        }
    )
}
