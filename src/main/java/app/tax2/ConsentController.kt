package app.tax2

/** Owner of the payment summary footer's consent listener type (ConsentFormBindingImpl). */
class ConsentController {
    interface ConsentListener
}
