/*
 * Forwards its message to ApiException and adds no fields or behaviour.
 */
package app.resource

class TimeoutException2(message: String) : ApiException(message)
