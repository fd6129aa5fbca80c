/*
 * Maps a fine-type server response to a ValidationFailure model and converts each listed fine type
 * to FineTypeDetails. mapEntity is the EntityMapper entry point and delegates to toModel. A
 * fixedAmount of 0, 2 or null all map to isFixAmount false.
 */
package app.fine

import api.response.ApiFailure
import api.response.ApiResponse
import app.input.MissingMessageException
import app.model.FineTypeDetails
import app.model.ValidationFailure
import app.resource.EntityMapper
import com.evdavel.dalratia.common.models.FineTypeDetailsEntity
import com.evdavel.dalratia.common.models.FineTypeResponseEntity

class FineTypeResponseMapper : EntityMapper() {

    /**
     * The cast assumes a FineTypeResponseEntity; any other ApiFailure throws ClassCastException
     * before toModel runs.
     */
    override fun mapEntity(entity: ApiFailure): ApiResponse = toModel(entity as FineTypeResponseEntity)

    /**
     * A null message throws MissingMessageException; null fine types stay null.
     */
    fun toModel(entity: FineTypeResponseEntity): ValidationFailure =
        ValidationFailure(
            entity.message ?: throw MissingMessageException(),
            entity.fineTypes?.map { toDetails(it) })

    /**
     * suma_fixa 1 marks a fixed amount; a missing initial amount is 0.
     */
    fun toDetails(entity: FineTypeDetailsEntity) = FineTypeDetails(
        id = entity.id,
        name = entity.name,
        fullName = entity.fullName,
        iban = entity.iban,
        initialAmount = entity.initialAmount ?: 0.0,
        isFixAmount = entity.fixedAmount == 1,
        info = entity.info,
        defaultInfo = entity.defaultInfo
    )
}
