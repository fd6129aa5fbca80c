/*
 * Turns a failure body's numeric status and message, read from the JSON keys named in the
 * SerializedName annotations, into an exception. The status goes through ResponseCode.fromCode to
 * choose the exception class, and the message, or a fixed fallback text when it is null, becomes
 * the exception's text.
 */
package api.response

import app.resource.ConnectionException
import app.resource.EmptyBodyException
import app.resource.NetworkException
import app.resource.ParseException
import app.resource.ServerException
import app.resource.TimeoutException2
import app.resource.UnauthorizedException
import app.resource.UnknownResponseException
import com.google.gson.annotations.SerializedName as c_2

abstract class ApiFailure(
    @c_2("status")
    val status: Int? = null,
    @c_2("mesaj")
    val message: String? = null
) {
    private fun getException(errorMessage: String?): Exception {
        // A null or unmatched status makes fromCode return null and falls to the else branch;
        // SUCCESS lands there too, giving an UnknownResponseException that carries no message.
        return when (ResponseCode.fromCode(status)) {
            ResponseCode.SERVICE_UNAVAILABLE -> NetworkException(errorMessage ?: "Message is not provided")
            ResponseCode.UNIDENTIFIED -> ConnectionException(errorMessage ?: "Message is not provided")
            ResponseCode.ALTERED_MESSAGE -> ServerException(errorMessage ?: "Message is not provided")
            ResponseCode.INCOMPLETE -> ParseException(errorMessage ?: "Message is not provided")
            ResponseCode.INVALID_TOKEN -> UnauthorizedException(errorMessage ?: "Message is not provided")
            ResponseCode.TIMEOUT -> TimeoutException2(errorMessage ?: "Message is not provided")
            ResponseCode.ERROR_CODE_6, ResponseCode.ERROR_CODE_100 -> EmptyBodyException(errorMessage ?: "Message is not provided")
            else -> UnknownResponseException()
        }
    }

    val responseCode: ResponseCode?
        get() = ResponseCode.fromCode(status)

    /**
     * Each read calls getException again, so two reads give two separate exception objects.
     */
    val exception: Exception
        get() = getException(message)
}
