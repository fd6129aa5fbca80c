package app.model

/**
 * Class to contain info for the Frequently Asked Questions feature
 */
data class FaqDetails(
    val id: Long,
    val question: String,
    val answer: String,
)
