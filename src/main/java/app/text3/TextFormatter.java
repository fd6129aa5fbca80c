/*
 * Formatting contract that takes two strings and returns a CharSequence.
 */
package app.text3;

public interface TextFormatter {
    CharSequence format(String str, String str2);
}
