/*
 * TextFormatter that ignores its first argument and returns the second one unchanged.
 */
package app.text3;

public class PassthroughTextFormatter implements TextFormatter {
    @Override // app.text3.TextFormatter
    public CharSequence format(String rawText, String text) {
        return text;
    }
}
