/*
 * Resolves a value by asking a caller-supplied Supplier to produce it.
 */
package app.resolver;

public interface Resolver {
  Object resolve(Supplier supplier);

  interface Supplier {
    Object get();
  }
}
