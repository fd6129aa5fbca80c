/*
 * Each of the nine outcomes is a plain subclass that carries only the message, so callers tell
 * them apart by type, and a when over the sealed hierarchy can cover them all.
 */
package app.model

/**
 * Outcome of a password reset; value is the server's message.
 */
sealed class ResetPasswordResult(val value: String) {
    class Success(value: String) : ResetPasswordResult(value)
    class Unavailable(value: String) : ResetPasswordResult(value)
    class NotFound(value: String) : ResetPasswordResult(value)
    class Invalid(value: String) : ResetPasswordResult(value)
    class Incomplete(value: String) : ResetPasswordResult(value)
    class Expired(value: String) : ResetPasswordResult(value)
    class Locked(value: String) : ResetPasswordResult(value)
    class Unverified(value: String) : ResetPasswordResult(value)
    class Disabled(value: String) : ResetPasswordResult(value)
}
