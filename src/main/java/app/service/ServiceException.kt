package app.service

/**
 * A failure of a service the app calls; it gets the generic error message.
 */
class ServiceException : Exception()
