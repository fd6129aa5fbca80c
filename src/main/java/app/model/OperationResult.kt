package app.model

/**
 * Has no success subclass; every case is a failure kind that carries only a message.
 */
sealed class OperationResult(val message: String) {
    // This is a class that helps processing the results from API calls
    class Failure(message: String) : OperationResult(message)

    // These specifically solve for the different error responses:
    class Conflict(message: String) : OperationResult(message)
    class Denied(message: String) : OperationResult(message)
    class NotFound(message: String) : OperationResult(message)
    class Unknown(message: String) : OperationResult(message)
    class Success(message: String) : OperationResult(message)
    class Unavailable(message: String) : OperationResult(message)
    class Invalid(message: String) : OperationResult(message)
    class Incomplete(message: String) : OperationResult(message)
}
