/*
 * Holds another public, non-final tag with the FAQ view model name.
 */
package app.faq;

public abstract class FaqTagHolder {
    public static String tag = "app.faq.FaqViewModel";
}
