/*
 * Turns an accept-terms response entity into one AcceptTermsResponse case chosen by its numeric
 * status, carrying the entity's message along as text.
 */
package app.mapping

import app.response.ValueMapper
import com.evdavel.dalratia.common.models.AcceptTermsResponse
import com.evdavel.dalratia.common.models.AcceptTermsResponseEntity

class AcceptTermsResponseMapper : ValueMapper<Any?, AcceptTermsResponse> {

    override fun apply(entity: Any?): AcceptTermsResponse {

        // The cast throws if the argument is null or of another type, so callers must pass an
        // AcceptTermsResponseEntity.
        return toAcceptTermsResult(entity as AcceptTermsResponseEntity)
    }

    fun toAcceptTermsResult(entity: AcceptTermsResponseEntity): AcceptTermsResponse {

        // Statuses 0 to 5 each pick one case. Any other value, for example 7, throws with that
        // status in the text. The message is passed through toString() instead of being
        // null-checked, so no MissingMessageException comes from here.
        return when (entity.status) {
            0 -> {
                AcceptTermsResponse.Success(entity.message.toString())
            }

            1 -> {
                AcceptTermsResponse.ServiceUnavailable(
                    entity.message.toString()
                )
            }

            2 -> {
                AcceptTermsResponse.IdtertNotFound(entity.message.toString())
            }

            3 -> {
                AcceptTermsResponse.IntegrityValidationFailed(
                    entity.message.toString()
                )
            }

            4 -> {
                AcceptTermsResponse.IncompleteData(entity.message.toString())
            }

            5 -> {
                AcceptTermsResponse.InvalidOrExpiredToken(entity.message.toString())
            }

            else -> throw Exception("Unhandled response for status ${entity.status}")
        }
    }
}
