package app.resource

/*
    Base type for API errors; the message defaults to an empty string.
*/

abstract class ApiException(message: String="") : Exception(message)
