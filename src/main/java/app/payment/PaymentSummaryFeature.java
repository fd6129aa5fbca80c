/*
 * Reports the payment summary feature as on; isEnabled always returns true.
 */
package app.payment;

public abstract class PaymentSummaryFeature {
  public static boolean isEnabled() {
    return true;
  }
}
