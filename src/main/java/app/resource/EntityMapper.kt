/*
 * Runs the subclass mapping of an ApiFailure only on a SUCCESS response code, and otherwise
 * rethrows the exception the entity carries.
 */
package app.resource

import api.response.ApiFailure
import api.response.ApiResponse
import api.response.ResponseCode

abstract class EntityMapper {

    @Throws(Exception::class)
    abstract fun mapEntity(entity: ApiFailure): ApiResponse

    fun mapChecked(entity: ApiFailure): ApiResponse = when(entity.responseCode) {
        ResponseCode.SUCCESS -> this.mapEntity(entity)
        else -> throw entity.exception
    }

}
