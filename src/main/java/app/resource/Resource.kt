/*
 * Wraps a result with a status. Success holds data, error holds an optional code and exception,
 * and loading holds neither; each factory sets only those fields.
 */
package app.resource

data class Resource<out T>(
    val status: ResourceStatus,
    val data: T? = null,
    val errorCode: Int? = null,
    val exception: Throwable? = null
) {
    companion object {
        fun <T> success(data: T): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data)
        }

        fun <T> error(code: Int?, exception: Throwable? = null): Resource<T> {
            return Resource(ResourceStatus.ERROR, errorCode = code, exception = exception)
        }

        fun <T> loading(): Resource<T> {
            return Resource(ResourceStatus.LOADING)
        }
    }
}
