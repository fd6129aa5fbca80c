package app.response

import app.json.JsonMapper
import app.network.ApiResponse
import app.resource.Resource
import appcompat.Logger2

class ResponseInterpreterImpl : StateFactory {
    override fun <T, S> create(response: ApiResponse<T>, mapper: ValueMapper<S, T>) = when {
        // A successful response with no body becomes error 14.
        response.isSuccessful -> response.body()?.let { Resource.success(mapper(it)) } ?: Resource.error(
            14)
        else -> response.errorBody()?.run {
            // Error body is parsed only for logging; this branch always yields error 16.
            val responseBase = JsonMapper().fromJson(string(), ResponseBase::class.java)
            Logger2.log(responseBase)
            Resource.error(16, null)
        } ?: Resource.error(10)
    }

    abstract class ResponseBase
}
