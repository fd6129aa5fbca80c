/*
 * Converts an institution types entity into a NetworkFailure that holds its message and the id and
 * name of each institution type.
 */
package app.institutiontype

import api.response.ApiFailure
import api.response.ApiResponse
import app.input.MissingMessageException
import app.model.InstitutionTypeDetails
import app.model.NetworkFailure
import app.resource.EntityMapper
import com.evdavel.dalratia.common.models.InstitutionTypesResponseEntity

class InstitutionTypesResponseMapper : EntityMapper() {

    /**
     * The cast throws ClassCastException for any other entity, so callers must hand over only an
     * InstitutionTypesResponseEntity.
     */
    override fun mapEntity(entity: ApiFailure): ApiResponse = toModel(entity as InstitutionTypesResponseEntity)

    /**
     * A null message throws MissingMessageException; null institution types stay null.
     */
    fun toModel(entity: InstitutionTypesResponseEntity): NetworkFailure =
        NetworkFailure(
            entity.message ?: throw MissingMessageException(),
            entity.institutionTypes?.map { InstitutionTypeDetails(it.id, it.name) })
}
