/*
 * Returns its value from the first take call and null from every later call.
 */
package app.response;

public class OneShotValue<T> {
    private final T value;
    private boolean consumed;

    public OneShotValue(T value) {
        this.value = value;
    }

    public T take() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
