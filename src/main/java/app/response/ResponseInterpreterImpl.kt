/*
 * Turns a response into a Resource. A body on success becomes mapped success; a null body becomes
 * error 14; an error body is parsed, logged and gives error 16; otherwise error 10.
 */
package app.response

import app.resource.Resource
import appcompat.Logger2
import com.google.gson.Gson
import retrofit2.Response

class ResponseInterpreterImpl : StateFactory {
    override fun <T, S> create(response: Response<T>, mapper: ValueMapper<in T, out S>): Resource<S> = when {
        response.isSuccessful -> response.body()?.let { Resource.success(mapper.apply(it)) } ?: Resource.error(
            14)
        else -> response.errorBody()?.run {
            val responseBase = Gson().fromJson(string(), ResponseBase::class.java)
            Logger2.log(responseBase)
            Resource.error(16, null)
        } ?: Resource.error(10)
    }

    class ResponseBase
}
