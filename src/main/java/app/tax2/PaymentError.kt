/*
 * Models payment failures as a closed set of subclasses that each carry a message, so a when over
 * PaymentError needs no else branch.
 */
package app.tax2

sealed class PaymentError(val message: String) {
    class InvalidInputError(message: String) : PaymentError(message)
    class NotFoundError(message: String) : PaymentError(message)
    class UnavailableError(message: String) : PaymentError(message)
    class ForbiddenError(message: String) : PaymentError(message)
    /**
     * This is the only variant that carries extra data, and its taxTypes list may be null.
     */
    class WithTaxTypesError(message: String, val taxTypes: List<PaymentsHistoryTax>?) : PaymentError(message)
    class UnknownError(message: String) : PaymentError(message)
}
