/*
 * Maps a reset-password response to the ResetPasswordResult case chosen by its status code and
 * copies the required message into it.
 */
package app.mapping

import app.errors.mapping.TimeoutException2
import app.input.MissingMessageException
import app.model.ResetPasswordResult
import app.response.ValueMapper
import com.evdavel.dalratia.common.models.ResetPasswordResponseEntity

class ResetPasswordResponseMapper : ValueMapper<Any?, ResetPasswordResult> {

    override fun apply(entity: Any?): ResetPasswordResult {
        // The cast throws when the argument is null or is not a ResetPasswordResponseEntity.
        return toResetPasswordResult(entity as ResetPasswordResponseEntity)
    }

    fun toResetPasswordResult(entity: ResetPasswordResponseEntity): ResetPasswordResult {
        // Codes 0 to 8 each select one case, and each of them throws MissingMessageException if
        // the message is null, so a message is needed even for Success. Status 9, which
        // LoginResponseMapper accepts, falls to the else branch here and throws.
        return when (entity.status) {
            0 -> {
                ResetPasswordResult.Success(entity.message ?: throw MissingMessageException())
            }

            1 -> {
                ResetPasswordResult.Unavailable(entity.message ?: throw MissingMessageException())
            }

            2 -> {
                ResetPasswordResult.NotFound(entity.message ?: throw MissingMessageException())
            }

            3 -> {
                ResetPasswordResult.Invalid(entity.message ?: throw MissingMessageException())
            }

            4 -> {
                ResetPasswordResult.Incomplete(entity.message ?: throw MissingMessageException())
            }

            5 -> {
                ResetPasswordResult.Expired(entity.message ?: throw MissingMessageException())
            }

            6 -> {
                ResetPasswordResult.Locked(entity.message ?: throw MissingMessageException())
            }

            7 -> {
                ResetPasswordResult.Unverified(entity.message ?: throw MissingMessageException())
            }

            8 -> {
                ResetPasswordResult.Disabled(entity.message ?: throw MissingMessageException())
            }

            // Status 408 never yields a result. It surfaces as TimeoutException2 for the caller to
            // handle.
            408 -> {
                throw TimeoutException2()
            }

            else -> throw Exception("Unhandled response for status ${entity.status}")
        }
    }
}
