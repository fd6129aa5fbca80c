/*
 * Builds ValueSupplier wrappers: one that always hands back a fixed value, and two memoizing ones
 * that call their delegate once and cache the result. memoize leaves an already memoizing supplier
 * as it is and picks the serializable memoizer for serializable delegates. Both memoizers use
 * double-checked locking on a volatile initialized flag. The first caller computes the value under
 * the instance lock and returns it directly, while later callers read the cached value through
 * MemoizedValues.unwrap. Their toString shows the delegate or, once cached, the value it returned.
 */
package app.supplier;

import java.io.Serializable;
import java.util.Objects;

/**
 * Provides utilities related to {@link ValueSupplier}.
 */

public abstract class SupplierUtils {

    /**
     * Returns a supplier which caches the instance retrieved during the first call to {@code get()}
     * and returns that value on subsequent calls to {@code get()}.
     */
    public static ValueSupplier memoize(ValueSupplier delegate) {
        // Wrapping is idempotent: memoize(memoize(s)) returns the inner memoizer rather than
        // nesting a second cache. A Serializable delegate gets the serializable memoizer so the
        // result stays serializable.
        return delegate instanceof MemoizingSupplier || delegate instanceof SerialMemoizingSupplier ? delegate
                : (delegate instanceof Serializable
                ? new SerialMemoizingSupplier(delegate)
                : new MemoizingSupplier(delegate));
    }


    /** Returns a supplier that always supplies {@code instance}. */
    public static ValueSupplier ofInstance(Object instance) {
        // No null check, so a null instance is held and returned as null.
        return new ConstantSupplier(instance);
    }

    /** @see #ofInstance */
    private static class ConstantSupplier implements ValueSupplier, Serializable {
        final Object value;

        ConstantSupplier(Object value) {
            this.value = value;
        }

        public Object get() {
            return this.value;
        }

        public String toString() {
            String valueString = String.valueOf(this.value);

            // Capacity 22 is the length of "Suppliers.ofInstance(" (21) plus ")" (1), so the
            // builder need not grow.
            return new StringBuilder(valueString.length() + 22).append("Suppliers.ofInstance(").append(valueString).append(")").toString();
        }

        public boolean equals(Object other) {
            if (other instanceof ConstantSupplier) {
                ConstantSupplier that = (ConstantSupplier)other;

                // Equality and hashCode both depend only on the held value, which keeps them
                // consistent.
                return ObjectUtils.equal(this.value, that.value);
            } else {
                return false;
            }
        }

        public int hashCode() {
            return ObjectUtils.hash(this.value);
        }
    }

    /** @see #memoize */
    static class MemoizingSupplier implements ValueSupplier {
        /**
         * Cleared to null once the value is cached; this lets the delegate be collected and tells
         * toString that a value exists.
         */
        volatile ValueSupplier delegate;

        /**
         * The value is written before this volatile flag is set, so a thread that reads true also
         * sees the value without locking.
         */
        volatile boolean initialized;

        Object value;

        MemoizingSupplier(ValueSupplier delegate) {
            this.delegate = (ValueSupplier)NullChecks.checkNotNull(delegate);
        }

        public Object get() {
            if (!this.initialized) {
                synchronized(this) {
                    if (!this.initialized) {
                        ValueSupplier currentDelegate = this.delegate;
                        // The delegate is null only after initialization, and this branch runs
                        // only before it.
                        Objects.requireNonNull(currentDelegate);
                        Object result = currentDelegate.get();

                        this.value = result;
                        this.initialized = true;
                        // The delegate is no longer needed once the value is cached.
                        this.delegate = null;
                        return result;
                    }
                }
            }

            return MemoizedValues.unwrap(this.value);
        }

        public String toString() {
            Object description = this.delegate;

            if (description == null) {
                String valueString = String.valueOf(this.value);

                // Capacity 25 is "<supplier that returned " (24 characters) plus ">".
                description = new StringBuilder(valueString.length() + 25).append("<supplier that returned ").append(valueString).append(">").toString();
            }

            description = String.valueOf(description);
            // Capacity 19 is "Suppliers.memoize(" (18 characters) plus ")".
            return new StringBuilder(((String)description).length() + 19).append("Suppliers.memoize(").append((String)description).append(")").toString();
        }
    }

    /** @see #memoize */
    static class SerialMemoizingSupplier implements ValueSupplier, Serializable {
        /**
         * Transient state resets to false and null on deserialization, so the first get on a
         * deserialized copy calls the delegate again.
         */
        transient volatile boolean initialized;

        /**
         * Kept and final, unlike in MemoizingSupplier, because a deserialized copy needs the
         * delegate to recompute its value.
         */
        final ValueSupplier delegate;

        transient Object value;

        SerialMemoizingSupplier(ValueSupplier delegate) {
            this.delegate = (ValueSupplier)NullChecks.checkNotNull(delegate);
        }

        public Object get() {
            if (!this.initialized) {
                synchronized (this) {
                    if (!this.initialized) {
                        Object result = this.delegate.get();
                        this.value = result;
                        this.initialized = true;
                        return result;
                    }
                }
            }

            return MemoizedValues.unwrap(this.value);
        }

        public String toString() {
            Object description;

            // Describes the cached value once initialized, and otherwise the delegate, which this
            // class never clears.
            if (this.initialized) {
                String valueString = String.valueOf(this.value);

                description = new StringBuilder(valueString.length() + 25).append("<supplier that returned ").append(valueString).append(">").toString();
            } else {
                description = this.delegate;
            }

            description = String.valueOf(description);
            return new StringBuilder(((String)description).length() + 19).append("Suppliers.memoize(").append((String)description).append(")").toString();
        }
    }
}
