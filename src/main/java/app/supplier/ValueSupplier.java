package app.supplier;

/** Supplies a value on each call of get. */
public interface ValueSupplier {
    Object get();
}
