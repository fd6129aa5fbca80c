package app.input

/**
 * Thrown by a mapper when a response that must carry a message has none.
 */
class MissingMessageException : Exception()
