package app.supplier;

import com.google.common.base.Objects;

/** Equality and hashing that allow null. */
abstract class ObjectUtils {
    static boolean equal(Object a, Object b) {
        return Objects.equal(a, b);
    }

    static int hash(Object value) {
        return Objects.hashCode(value);
    }
}
