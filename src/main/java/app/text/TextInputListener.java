/*
 * Callback pair that reports a changed string value and a reset.
 */
package app.text;

public interface TextInputListener {

    void onValueChanged(String value);

    void onReset();
}
