/*
 * Declares a base response shape with status, message and an overridable data payload.
 */
package api.response

abstract class ApiResponse(
    val status: Int? = null,
    val message: String? = null,
    open val data: Any? = null
)
