/*
 * Turns a county response failure into a ValidationException that carries its message and its
 * counties, each mapped by CountyDetailsMapper.
 */
package app.county

import api.response.ApiFailure
import api.response.ApiResponse
import app.input.MissingMessageException
import app.model.ValidationException
import app.resource.EntityMapper
import com.evdavel.dalratia.common.models.CountyResponseEntity

class CountyResponseMapper(private val detailsMapper: CountyDetailsMapper) :
    EntityMapper() {

    override fun mapEntity(input: ApiFailure): ApiResponse {
        // Throws ClassCastException for any ApiFailure that is not a CountyResponseEntity.
        return toModel(input as CountyResponseEntity)
    }

    fun toModel(entity: CountyResponseEntity): ValidationException {
        // A null message throws MissingMessageException, while a null county list stays null.
        return ValidationException(
            entity.message ?: throw MissingMessageException(),
            entity.counties?.map { detailsMapper.map(it) })
    }
}
