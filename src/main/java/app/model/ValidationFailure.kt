/*
 * ApiResponse subtype for validation failures, with optional errors as data.
 */
package app.model

import api.response.ApiResponse

class ValidationFailure(message: String, errors: List<Any>?) :
    ApiResponse(message = message, data = errors)
