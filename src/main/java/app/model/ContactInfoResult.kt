/*
 * Sealed outcome of fetching contact details: only Success carries a ContactInfoDetails, while
 * Failure and Unavailable hold just a message.
 */
package app.model

sealed class ContactInfoResult(val message: String) {
    // Fetch contact details
    class Success(
        message: String,
        val contactInfoDetails: ContactInfoDetails
    ) : ContactInfoResult(message)

    // Failed fetch contact details
    class Failure(message: String) : ContactInfoResult(message)
    class Unavailable(message: String) : ContactInfoResult(message)
}
