/*
 * Holds one public static string naming the payment summary view model class, the same value as
 * PaymentSummaryArgsTags.
 */
package app.payment;

public abstract class PaymentSummaryTags {
    public static String tag = "app.payment.PaymentSummaryViewModel";
}
