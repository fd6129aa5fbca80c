/*
 * Holds a public, mutable static tag set to the view model's fully qualified class name.
 */
package app.payment.ui;

public abstract class DefaultTags  {

    public static String defaultTag="app.payment.ui.TaxPaymentViewModel";

}
