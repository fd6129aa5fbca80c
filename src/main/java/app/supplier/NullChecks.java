package app.supplier;

import com.google.common.base.Preconditions;

/** Null checks for the supplier and stub classes. */
public abstract class NullChecks {
    public static Object checkNotNull(Object reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static Object checkNotNull(Object reference, String name) {
        return Preconditions.checkNotNull(reference, name);
    }
}
