/*
 * Holds one static, non-final string naming the payment form view model class.
 */
package app.payments.form;

public abstract class PaymentFormNames {

    public static String paymentFormClassName = "com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormViewModel";
}
