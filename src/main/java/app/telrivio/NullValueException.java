/*
 * NullPointerException subtype that can be thrown with or without a message.
 */
package app.telrivio;

public class NullValueException extends java.lang.NullPointerException {
    public NullValueException() {
    }

    public NullValueException(String str) {
        super(str);
    }
}
