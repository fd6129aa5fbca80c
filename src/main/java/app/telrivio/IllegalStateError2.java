/*
 * Unchecked exception that passes only its message on to RuntimeException.
 */
package app.telrivio;

public final class IllegalStateError2 extends java.lang.RuntimeException {
    public IllegalStateError2(String str) {
        super(str);
    }
}
