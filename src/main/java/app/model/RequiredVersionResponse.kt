/*
 * Holds the required and optional version strings as plain text.
 */
package app.model

data class RequiredVersionResponse(
    val requiredVersion: String,
    val optionalVersion: String,
)
