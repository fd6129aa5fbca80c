package app.tax2

/**
 * What a payment pays for. Parcelled by constant name.
 */
enum class PaymentInitType {
    TAX,
    FINE,
    DEBT
}
