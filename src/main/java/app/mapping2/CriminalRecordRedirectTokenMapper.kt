/*
 * Converts a CriminalRecordRedirectTokenResponseEntity, received through the EntityMapper failure
 * hook, into a CriminalRecordRedirectToken that carries only the redirect token.
 */
package app.mapping2

import api.response.ApiFailure
import api.response.ApiResponse
import app.resource.EntityMapper
import com.evdavel.dalratia.common.models.CriminalRecordRedirectTokenResponseEntity
import com.evdavel.dalratia.domain.models.CriminalRecordRedirectToken

class CriminalRecordRedirectTokenMapper : EntityMapper() {

    /**
     * The cast assumes the argument is that entity; any other ApiFailure throws
     * ClassCastException.
     */
    override fun mapEntity(failure: ApiFailure): ApiResponse =
        (failure as CriminalRecordRedirectTokenResponseEntity)
            .toCriminalRecordRedirectToken()

    fun CriminalRecordRedirectTokenResponseEntity.toCriminalRecordRedirectToken(): CriminalRecordRedirectToken =
        CriminalRecordRedirectToken(redirectToken = redirectToken)
}
