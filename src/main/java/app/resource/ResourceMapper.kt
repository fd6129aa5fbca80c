/*
 * Turns a Retrofit response into a Resource, mapping a present successful body through the
 * EntityMapper and failures to numeric error codes.
 */
package app.resource

import api.response.ApiFailure
import appcompat.Logger2
import com.google.gson.Gson
import retrofit2.Response

class ResourceMapper: AccountRepository {

    class MapperBase

    override fun interpret(response: Response<out ApiFailure>, mapper: EntityMapper): Resource<*> = when
    {
        response.isSuccessful ->
        {
            // A null body yields error 14; mapChecked can throw, and that exception leaves
            // interpret.
            response.body()?.let { Resource.success(mapper.mapChecked(it)) } ?: Resource.error(14)
        }

        else ->
        {
            response.errorBody()?.let {
                // An error body is logged and yields 16; with none, 10.
                Logger2.log(Gson().fromJson(it.string(), MapperBase::class.java))
                Resource.error(16)
            } ?: Resource.error(10)
        }

    }

}
