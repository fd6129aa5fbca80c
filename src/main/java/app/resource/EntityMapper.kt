package app.resource

import api.response.ApiResponse
import api.response.DomainModel
import api.response.ResponseCode

abstract class EntityMapper {

    @Throws(Exception::class)
    abstract fun mapEntity(entity: ApiResponse): DomainModel

    /**
     * Maps only SUCCESS responses; any other code throws the response's own exception.
     */
    fun mapChecked(entity: ApiResponse): DomainModel = when(entity.responseCode) {
        ResponseCode.SUCCESS -> this.mapEntity(entity)
        else -> throw entity.exception
    }

}
