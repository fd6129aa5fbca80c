package app.di.internal;

/**
 * Provider type implemented by the generated factories.
 */
public interface DaggerProvider extends o5.a_2 {
}
