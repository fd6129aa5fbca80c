package app.di.internal;

/**
 * A {@link DaggerProvider} that caches the first value returned by its delegate.
 *
 * <p>The cached value is checked once without and once with the lock, so the delegate is
 * invoked only once.
 */
public final class DoubleCheckProvider implements DaggerProvider {
  /**
   * A private sentinel no provider can return, so even a cached null is told apart from "not yet
   * computed".
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile DaggerProvider provider;
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheckProvider(DaggerProvider provider) {
    this.provider = provider;
  }

  private synchronized Object doGet() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      result = provider.get();
      // Checks the field, not result: if provider.get() re-entered on this thread and cached a
      // different value, this throws.
      instance = checkCandidate(instance, result);

      // Null out the reference to the provider. We are never going to need it again, so we can make
      // it eligible for GC.
      provider = null;
    }
    return result;
  }

  /**
   * Returns a {@link DoubleCheckProvider} that caches the value from the given delegate provider,
   * or the delegate itself if it already is one.
   */
  public static DaggerProvider provider(DaggerProvider delegate) {
    Preconditions.requireInstance(delegate);
    // An existing DoubleCheckProvider is returned as is, so wrapping twice adds no second cache.
    if (delegate instanceof DoubleCheckProvider) {
      return delegate;
    }
    return new DoubleCheckProvider(delegate);
  }

  private static Object checkCandidate(Object existing, Object candidate) {
    if (existing != UNINITIALIZED && existing != candidate) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + existing
              + " & "
              + candidate
              + ". This is likely due to a circular dependency.");
    }
    return candidate;
  }

  // Unsynchronized fast path; falls back to doGet() while no instance is cached.
  @Override
  public Object get() {
    // Reads the volatile field once into a local, so the check and the return see the same value.
    Object result = instance;
    return result == UNINITIALIZED ? doGet() : result;
  }
}
