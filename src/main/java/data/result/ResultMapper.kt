/*
 * Turns a Retrofit response into a Resource: a successful body goes through the caller's mapper,
 * and an error body is parsed, logged and reported as code 16.
 */
package data.result

import appcompat.Logger2
import app.resource.Resource
import app.response.ValueMapper
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response

class ResultMapper: ResponseInterpreter {

    private fun <R> toFailure(body: ResponseBody?): Resource<R> {
        // Malformed JSON or a read failure falls into the catch and gives code 10, like a missing
        // error body.
        return try {
            if (body != null) {
                val jsonMapper = Gson()

                val error = jsonMapper.fromJson(body.string(), Holder::class.java)

                Logger2.log(error)

                Resource.error(16, null)
            } else {
                Resource.error(10)
            }
        } catch (exception: Exception) {
            Resource.error(10)
        }
    }

    override fun <T : Any, R : Any?> interpret(response: Response<T>, mapper: ValueMapper<in T, out R>): Resource<R> {
        return if (response.isSuccessful) {
            val x = response.body()
            // Success with a null body gives code 14.
            if (x != null)
                Resource.success(mapper.apply(x))
            else
                Resource.error(14)
        } else {
            toFailure(response.errorBody())
        }
    }

    /**
     * Only success matters here, so a body is never read on success.
     */
    override fun <T : Any> interpretWithoutMapper(response: Response<T>): Resource<Unit> =
            if (response.isSuccessful) {
                Resource.success(Unit)
            } else {
                toFailure(response.errorBody())
            }

    class Holder

}
