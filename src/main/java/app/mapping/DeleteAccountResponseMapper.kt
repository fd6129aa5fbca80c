/*
 * Maps a delete-account response to an OperationResult case by its status code. It throws instead
 * for a timeout, a missing message or an unknown status.
 */
package app.mapping

import app.errors.mapping.TimeoutException2
import app.input.MissingMessageException
import app.model.OperationResult
import app.response.ValueMapper
import com.evdavel.dalratia.common.models.DeleteAccountResponseEntity

/**
 * Mapper converting a [DeleteAccountResponseEntity] entity to a [OperationResult] model
 */
class DeleteAccountResponseMapper : ValueMapper<Any?, OperationResult> {

    override fun apply(entity: Any?): OperationResult {
        return toDeleteAccountResult(entity as DeleteAccountResponseEntity)
    }

    fun toDeleteAccountResult(entity: DeleteAccountResponseEntity): OperationResult {
        // For statuses 0 to 4 the message is required, and a null one throws
        // MissingMessageException. Status 408 throws TimeoutException2 without reading the
        // message. Any other code, such as 5, throws a plain Exception.
        return when (entity.status) {
            0 -> OperationResult.Success(entity.message ?: throw MissingMessageException())
            1 -> OperationResult.Unavailable(entity.message ?: throw MissingMessageException())
            2 -> OperationResult.NotFound(entity.message ?: throw MissingMessageException())
            3 -> OperationResult.Invalid(entity.message ?: throw MissingMessageException())
            4 -> OperationResult.Incomplete(entity.message ?: throw MissingMessageException())
            408 -> throw TimeoutException2()
            else -> throw Exception("Unhandled response for status ${entity.status}")
        }
    }
}
