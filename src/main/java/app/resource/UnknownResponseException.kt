package app.resource

/**
 * API error subtype for a status code no other subtype covers; it carries no message.
 */
class UnknownResponseException : ApiException()
