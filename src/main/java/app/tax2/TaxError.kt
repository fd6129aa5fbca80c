/*
 * A sealed set of tax failures that mirrors PaymentError's variants, except that DetailedError
 * carries a nullable code and detail instead of tax types.
 */
package app.tax2

sealed class TaxError(val message: String) {

    class InvalidInputError(message: String) : TaxError(message)

    class NotFoundError(message: String) : TaxError(message)
    class UnavailableError(message: String) : TaxError(message)
    class ForbiddenError(message: String) : TaxError(message)
    class DetailedError(message: String, val code: String?, val detail: String?) : TaxError(message)
    class UnknownError(message: String) : TaxError(message)
}
