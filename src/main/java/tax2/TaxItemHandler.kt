package tax2

/** Owner of the payment summary tax row's callback type (PaymentListItemBindingImpl). */
class TaxItemHandler {
    interface Callback
}
