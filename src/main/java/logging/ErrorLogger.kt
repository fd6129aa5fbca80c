/*
 * Static entry points that Java can call, each forwarding to Timber. Every overload except debug
 * logs at error priority.
 */
package logging

import timber.log.Timber

/**
 * App-wide error log, written through Timber.
 */
object ErrorLogger {
    @JvmStatic
    fun log(throwable: Throwable) = Timber.e(throwable)

    /**
     * message is a format string that Timber fills from args.
     */
    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun logError(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun logException(throwable: Throwable) = Timber.e(throwable)

    @JvmStatic
    fun logMessage(message: String) = Timber.e(message)

    @JvmStatic
    fun debug(message: String) = Timber.d(message)
}
