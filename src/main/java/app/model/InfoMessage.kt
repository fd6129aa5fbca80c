/*
 * Pairs a message with a flag that marks whether it is informational.
 */
package app.model

data class InfoMessage(val isInfo: Boolean, val message: String)
