package app.input

/**
 * Thrown by a mapper when a successful response carries no token.
 */
class MissingAccessTokenException : Exception()
