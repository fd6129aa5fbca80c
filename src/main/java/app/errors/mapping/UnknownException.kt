package app.errors.mapping

/**
 * A failure with no known cause; it gets the generic error message.
 */
class UnknownException : Exception()
