package app.result

/**
 * Result of saving a payment template.
 */
sealed class Outcome {
    object Success : Outcome()
    object Failure : Outcome()
    object AlreadyExists : Outcome()
}
