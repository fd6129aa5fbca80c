/*
 * Overrides message itself, so the ApiException base keeps its empty default text.
 */
package app.resource

class EmptyBodyException(override val message: String) : ApiException()
