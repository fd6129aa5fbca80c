package app.payment

/** The payment summary footer's termsModel variable (ConsentFormBindingImpl); no member is read. */
class TermsModel
