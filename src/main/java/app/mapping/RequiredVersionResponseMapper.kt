/*
 * Copies the required and optional version values from the entity's androidVersion part into a
 * RequiredVersionResponse.
 */
package app.mapping

import app.model.RequiredVersionResponse
import app.response.ValueMapper
import com.evdavel.dalratia.common.models.RequiredVersionResponseEntity

class RequiredVersionResponseMapper : ValueMapper<Any?, RequiredVersionResponse> {

    override fun apply(entity: Any?): RequiredVersionResponse {
        // Throws if given null or an argument of another type.
        return toRequiredVersion(entity as RequiredVersionResponseEntity)
    }

    fun toRequiredVersion(entity: RequiredVersionResponseEntity): RequiredVersionResponse {
        return RequiredVersionResponse(
            requiredVersion = entity.androidVersion.requiredVersion,
            optionalVersion = entity.androidVersion.optionalVersion
        )
    }
}
