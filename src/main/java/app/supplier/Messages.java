package app.supplier;

import com.google.common.base.Strings;

/** Message text helpers. */
abstract class Messages {
    static String format(String template, Object arg) {
        return Strings.lenientFormat(template, arg);
    }
}
