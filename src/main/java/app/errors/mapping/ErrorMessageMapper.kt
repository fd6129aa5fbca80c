/*
 * Turns a failure into a Resource.error that carries the given code and a user-facing message from
 * string resources, and supplies the generic message when a message is null. The when picks the
 * first matching branch. ApiException keeps its own message; timeout and host-lookup failures,
 * ServiceException, and socket or connection failures each map to a fixed resource string.
 */
package app.errors.mapping

import android.app.Application

import com.evdavel.dalratia.R
import app.resource.ApiException
import app.resource.Resource
import app.service.ServiceException

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

open class ErrorMessageMapper(private val app: Application) : ErrorTranslator {
    override fun orDefault(message: String?): String {
        return message ?: app.getString((R.string.generic_error_message))
    }

    /**
     * Branch order decides which message a type gets when it matches more than one branch. An
     * ApiException with a null message gets the generic text.
     */
    override fun toFailure(code: Int, t: Throwable): Resource<Nothing> =
        when (t) {
            is ApiException -> Resource.error(
                code,
                Throwable(t.message ?: app.getString((R.string.generic_error_message)))
            )

            // Network connection lost? Request timed out? No internet connection?
            is TimeoutException2, is TimeoutException, is SocketTimeoutException, is UnknownHostException ->
                Resource.error(
                    code,
                    Throwable(app.getString((R.string.timeout_error_message)))
                )

            is ServiceException -> Resource.error(
                code,
                Throwable(app.getString((R.string.generic_error_message)))
            )

            // No internet connection?
            is SocketException, is NoConnectionException -> Resource.error(
                code,
                Throwable(app.getString((R.string.bad_network_error_message)))
            )

            // Anything else?
            else -> Resource.error(
                code,
                Throwable(app.getString((R.string.generic_error_message)))
            )
        }
}
