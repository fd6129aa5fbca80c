package app.di.internal;

/** Simple static methods to be called at the start of your own methods to verify correct arguments and state. */
public abstract class Preconditions {
  /**
   * Throws IllegalStateException naming the class when a required builder value was never set.
   */
  public static void checkBuilderRequirement(Object object, Class cls) {
    if (object == null) {
      throw new IllegalStateException(cls.getCanonicalName() + " must be set");
    }
  }

  /** Returns the instance, throwing a {@link NullPointerException} if it is null. */
  public static Object requireInstance(Object instance) {
    // getClass() is called only to throw NullPointerException on null; its result is discarded.
    instance.getClass();
    return instance;
  }


  /** Validates that the result of the provider invocation is expected and returns the non-null result if valid. */
  public static Object checkNonNullProvided(Object instance) {
    if (instance == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
