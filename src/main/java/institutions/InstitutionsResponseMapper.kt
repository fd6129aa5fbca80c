/*
 * Turns an institutions response failure into a ConflictFailure that carries the response message
 * and each listed institution converted by the shared InstitutionDetailsMapper.
 */
package institutions

import api.response.ApiFailure
import app.input.MissingMessageException
import app.model.ConflictFailure
import app.resource.EntityMapper
import com.evdavel.dalratia.common.models.InstitutionsResponseEntity

class InstitutionsResponseMapper(
    private val detailsMapper: InstitutionDetailsMapper
) : EntityMapper() {

    /**
     * The cast requires an InstitutionsResponseEntity; any other ApiFailure throws
     * ClassCastException.
     */
    override fun mapEntity(entity: ApiFailure) = toDomain(entity as InstitutionsResponseEntity)

    @Throws(MissingMessageException::class)
    fun toDomain(entity: InstitutionsResponseEntity): ConflictFailure {
        // A response without a message cannot be mapped.
        val message = entity.message ?: throw MissingMessageException()
        // A null list stays null rather than becoming empty.
        val institutions = entity.institutions?.map(detailsMapper::toDomain)
        return ConflictFailure(message, institutions)
    }

}
