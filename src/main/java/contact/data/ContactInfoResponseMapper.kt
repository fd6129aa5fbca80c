/*
 * Turns a contact-info response entity into a ContactInfoResult chosen by its status code, and
 * throws for statuses it does not map.
 */
package contact.data

import app.errors.mapping.TimeoutException2
import app.input.MissingMessageException
import app.model.ContactInfoDetails
import app.model.ContactInfoResult
import app.response.ValueMapper
import com.evdavel.dalratia.common.models.ContactInfoResponseEntity

class ContactInfoResponseMapper : ValueMapper<ContactInfoResponseEntity, ContactInfoResult> {

    /**
     * The ValueMapper entry point; all the work is done in the mapResponse extension below.
     */
    override fun apply(value: ContactInfoResponseEntity) = value.mapResponse()

    /**
     * Statuses 0, 1 and 3 all need a message, or MissingMessageException is thrown, as for the FAQ.
     */
    fun ContactInfoResponseEntity.mapResponse() = when (status) {
        // The four contact fields are copied one by one into ContactInfoDetails.
        0 -> ContactInfoResult.Success(
            message = message ?: throw MissingMessageException(),
            contactInfoDetails = ContactInfoDetails(
                emailAddress = details.emailAddress,
                phone = details.phone,
                feedbackEmail = details.feedbackEmail,
                address = details.address
            )
        )

        1 -> ContactInfoResult.Failure(message ?: throw MissingMessageException())
        3 -> ContactInfoResult.Unavailable(message ?: throw MissingMessageException())

        // Status 408 throws TimeoutException2. Any status not listed, for example 2, throws a
        // plain Exception that names it.
        408 -> throw TimeoutException2()
        else -> throw Exception("Unhandled response for status $status")
    }
}
