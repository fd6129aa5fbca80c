package app.errors.mapping

import java.io.IOException

/**
 * Thrown before a request is sent when the device has no internet connection.
 */
class NoConnectionException : IOException()
