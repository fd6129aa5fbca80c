package app.errors.mapping

/**
 * Thrown by a mapper when the server answers with the timeout status (408).
 */
class TimeoutException2 : Exception()
