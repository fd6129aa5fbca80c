/*
 * Single-method function that maps one value of type T to a result of type R.
 */
package app.response;

public interface ValueMapper<T, R> {
    R apply(T value);
}
