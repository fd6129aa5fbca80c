package app.resource

import api.response.ApiResponse
import retrofit2.Response

class ResourceMapper: AccountRepository {

    abstract class MapperBase

    override fun map(response: Response<ApiResponse>, mapper: EntityMapper): Resource<*> = when
    {
        response.isSuccessful ->
        {
            // A successful response without a body gives error 14; mapper exceptions are not
            // caught here.
            response.body()?.let { Resource.success(mapper.mapChecked(it)) } ?: Resource.error(14)
        }

        else ->
        {
            // Reading it.string() consumes the error body; with no error body the result is 10.
            response.errorBody()?.let {
                e.l_2.a(m2.d_2().h(it.string(), MapperBase::class.java))
                Resource.error(16)
            } ?: Resource.error(10)
        }

    }

}
