package data.result

import app.resource.Resource
import app.response.ValueMapper
import retrofit2.Response

/**
 * Turns a Retrofit response into a Resource: a successful body through the mapper, or a body-less
 * success into Unit.
 */
interface ResponseInterpreter {
    fun <T : Any, R : Any?> interpret(response: Response<T>, mapper: ValueMapper<in T, out R>): Resource<R>

    fun <T : Any> interpretWithoutMapper(response: Response<T>): Resource<Unit>
}
