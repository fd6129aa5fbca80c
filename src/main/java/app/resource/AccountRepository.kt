package app.resource

import api.response.ApiFailure
import retrofit2.Response

/**
 * Turns an API response into a Resource, mapping a successful body with the given EntityMapper.
 */
interface AccountRepository {
    fun interpret(response: Response<out ApiFailure>, mapper: EntityMapper): Resource<*>
}
