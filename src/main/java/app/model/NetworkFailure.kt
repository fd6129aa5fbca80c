/*
 * ApiResponse subtype for network failures, with optional errors as data.
 */
package app.model

import api.response.ApiResponse

class NetworkFailure(message: String, errors: List<Any>?) :
    ApiResponse(message = message, data = errors)
