/*
 * Holds a public, non-final string tag naming the FAQ view model.
 */
package app.faq;

public abstract class FaqLogTag {
    public static String tag = "app.faq.FaqViewModel";
}
