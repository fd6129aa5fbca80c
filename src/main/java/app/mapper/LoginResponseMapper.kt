/*
 * Turns a LoginResponseEntity into an AuthState by branching on its numeric status. Success builds
 * full session data through UserDetailsMapper and AdditionalTokensMapper, the other known statuses
 * keep only the message, and status 408 or any unlisted status throws instead of returning a
 * state.
 */
package app.mapper

import app.errors.mapping.TimeoutException2
import app.input.MissingAccessTokenException
import app.input.MissingMessageException
import app.model.AuthState
import app.response.ValueMapper
import ro.evdavel.base.common.models.LoginResponseEntity

class LoginResponseMapper(
    private val userDetailsMapper: UserDetailsMapper,
    private val additionalTokensMapper: AdditionalTokensMapper,
) : ValueMapper<Any, AuthState> {

    /**
     * The cast throws ClassCastException when item is not a LoginResponseEntity, before any status
     * is read.
     */
    override fun apply(item: Any): AuthState = toLoginResult(item as LoginResponseEntity)

    fun toLoginResult(entity: LoginResponseEntity): AuthState {
        return when (entity.status) {
            0 -> {
                // Success requires message, access token and user details all present, and any
                // missing one throws rather than yielding a partial state; additionalTokens is
                // passed to its mapper without a null check here.
                AuthState.AuthSucceeded(
                    message = entity.message ?: throw MissingMessageException(),
                    token = entity.accessToken ?: throw MissingAccessTokenException(),
                    additionalTokens = additionalTokensMapper.toAdditionalTokens(entity.additionalTokens),
                    userDetails = entity.userDetails?.let { userDetailsMapper.toUserDetails(it) }
                        ?: throw Exception("User details not provided")
                )
            }

            // Statuses 1 to 7 and 101 each map to one state that carries only the message; for
            // example, status 3 with a message yields AuthFailed, and with a null message throws
            // MissingMessageException.
            1 -> AuthState.AuthTimedOut(message = entity.message ?: throw MissingMessageException())
            2 -> AuthState.AuthUnknown(message = entity.message ?: throw MissingMessageException())
            3 -> AuthState.AuthFailed(message = entity.message ?: throw MissingMessageException())
            4 -> AuthState.AuthPending(message = entity.message ?: throw MissingMessageException())
            5 -> AuthState.AuthDenied(message = entity.message ?: throw MissingMessageException())
            6 -> AuthState.AuthCancelled(message = entity.message ?: throw MissingMessageException())
            7 -> AuthState.AuthExpired(message = entity.message ?: throw MissingMessageException())
            101 -> AuthState.AuthLocked(message = entity.message ?: throw MissingMessageException())
            // Unlike status 1, which becomes AuthTimedOut, 408 surfaces as a thrown
            // TimeoutException2 rather than as a state.
            408 -> throw TimeoutException2()
            else -> throw Exception("Unhandled response for status ${entity.status}")
        }
    }
}
