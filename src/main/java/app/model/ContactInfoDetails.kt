/*
 * Holds contact strings, all non-null: email, phone, feedback email and address.
 */
package app.model

data class ContactInfoDetails(
    val emailAddress: String,
    val phone: String,
    val feedbackEmail: String,
    val address: String
)
