/*
 * Holds one public static string naming the payment summary view model class.
 */
package app.payment;

public abstract class PaymentSummaryArgsTags {
    public static String tag = "app.payment.PaymentSummaryViewModel";
}
