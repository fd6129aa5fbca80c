/*
 * Thin static wrappers over Guava's Strings helpers.
 */
package app.supplier;

import com.google.common.base.Strings;

/** Message text helpers. */
public abstract class Messages {
    /**
     * Fills each %s with arg; a mismatched template does not throw.
     */
    static String format(String template, Object arg) {
        return Strings.lenientFormat(template, arg);
    }

    public static boolean isNullOrEmpty(String text) {
        return Strings.isNullOrEmpty(text);
    }
}
