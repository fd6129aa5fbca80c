/*
 * Adds nothing to ApiException beyond passing the given message.
 */
package app.resource

class ServerException(message: String) : ApiException(message) {

}
