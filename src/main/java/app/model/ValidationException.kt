package app.model

import api.response.ApiResponse

// The first constructor argument keeps its default value
class ValidationException(message: String, list: List<Any>?) : ApiResponse(message = message, data = list)
