/*
 * An ApiException subtype that only forwards its message to the base.
 */
package app.resource

class ConnectionException(message: String) : ApiException(message) {
}
