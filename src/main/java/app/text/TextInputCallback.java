/*
 * Callback pair that reports a new length and a clear event.
 */
package app.text;

public interface TextInputCallback {

    void onCountChanged(int length);

    void onClear();

}
