package app.input

/**
 * Error passed with a Resource error when a result came back without the data it needs.
 */
class ErrorInfo : Exception()
