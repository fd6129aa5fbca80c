package app.resource

/**
 * API error subtype whose message is passed to the base exception.
 */
class NetworkException(message: String) : ApiException(message) {
}
