package app.supplier;

/** Reads the value a memoizing supplier holds. */
abstract class MemoizedValues {
    static Object unwrap(Object value) {
        return value;
    }
}
