/*
 * Holds a second public, mutable static tag with the same class-name value.
 */
package app.payment.ui;

public abstract class FallbackTags  {

    public static String fallbackTag="app.payment.ui.TaxPaymentViewModel";

}
