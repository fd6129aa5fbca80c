/*
 * Holds one static, non-final string whose value is the payment form view model class name.
 */
package app.payments.form;

public abstract class PaymentFormRoute {

    public static String fragmentClassName = "com.evdavel.dalratia.ui.dashboard.payments.form.PaymentFormViewModel";
}
