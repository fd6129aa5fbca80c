package app.error

/**
 * A payment or document the server does not know.
 */
class PaymentNotFoundException(message: String? = null) : Exception(message)
