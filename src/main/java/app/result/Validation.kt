package app.result

/**
 * Result of checking a payment template name.
 */
sealed class Validation {
    object Valid : Validation()
    object Invalid : Validation()
    object InvalidLength : Validation()
    object AlreadyExists : Validation()
}
