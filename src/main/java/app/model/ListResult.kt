package app.model

/**
 * Success items may be null as well as empty, so callers handle both.
 */
sealed class ListResult(val message: String) {
    // This is a class that helps processing the results from fetch requests to the API
    class Success(message: String, val items: List<Any>?) : ListResult(message)

    // These specifically solve for the different error responses when listing
    class Failure(message: String) : ListResult(message)
    class Unavailable(message: String) : ListResult(message)
}
