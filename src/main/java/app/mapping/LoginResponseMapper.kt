/*
 * Maps a login response to an AuthResult by its status. Status 0 yields the case holding the
 * message, access token, additional tokens and user details, built with the two injected mappers.
 * Statuses 1 to 10 yield cases that hold only the message. Status 408 and unknown codes throw
 * instead of returning a result.
 */
package app.mapping

import app.errors.mapping.TimeoutException2
import app.input.MissingAccessTokenException
import app.input.MissingMessageException
import app.mapper.AdditionalTokensMapper
import app.mapper.UserDetailsMapper
import app.model.AuthResult
import app.response.ValueMapper
import ro.evdavel.base.common.models.LoginResponseEntity

class LoginResponseMapper(
    private val userDetailsMapper: UserDetailsMapper,
    private val additionalTokensMapper: AdditionalTokensMapper
) : ValueMapper<Any?, AuthResult> {

    override fun apply(entity: Any?): AuthResult {
        // A null argument, or one that is not a LoginResponseEntity, makes the cast throw.
        return toLoginResult(entity as LoginResponseEntity)
    }

    fun toLoginResult(entity: LoginResponseEntity): AuthResult {
        //entity can contain secrets, do not log it

        return when (entity.status) {
            0 -> {
                // The checks run in this order, so a response missing both message and token
                // reports MissingMessageException first.
                val message = entity.message ?: throw MissingMessageException()
                val token = entity.accessToken ?: throw MissingAccessTokenException()
                val additionalTokens = additionalTokensMapper.toAdditionalTokens(entity.additionalTokens)
                // User details are optional in the entity. When they are absent, the whole login
                // mapping fails with a plain Exception instead of returning a result.
                val userDetails = entity.userDetails?.let { userDetailsMapper.toUserDetails(it) }
                    ?: throw Exception("User details not provided")

                AuthResult.TaxDebtRequest(message, token, additionalTokens, userDetails)
            }

            1 -> AuthResult.Unavailable(entity.message ?: throw MissingMessageException())
            2 -> AuthResult.Blocked(entity.message ?: throw MissingMessageException())
            3 -> AuthResult.Invalid(entity.message ?: throw MissingMessageException())
            4 -> AuthResult.Incomplete(entity.message ?: throw MissingMessageException())
            5 -> AuthResult.Expired(entity.message ?: throw MissingMessageException())
            6 -> AuthResult.Locked(entity.message ?: throw MissingMessageException())
            7 -> AuthResult.Unverified(entity.message ?: throw MissingMessageException())
            8 -> AuthResult.Disabled(entity.message ?: throw MissingMessageException())
            9 -> AuthResult.Suspended(entity.message ?: throw MissingMessageException())
            10 -> AuthResult.Unknown(entity.message ?: throw MissingMessageException())

            // A timeout status becomes TimeoutException2, so callers must catch it rather than
            // match on AuthResult.
            408 -> throw TimeoutException2()

            else -> throw Exception("Unhandled response for status ${entity.status}")
        }
    }
}
