package app.tax2

/**
 * The special-tax payments; reference is the text sent with the payment.
 */
enum class PaymentSummary(val reference: String) {
    PASSPORT("Taxă pașaport"),
    LICENSE_PLATE("Taxă plăcuțe de înmatriculare"),
    AUTO_PAPERS("Taxă permis auto")
}
