package app.di.internal;

/**
 * Provider type implemented by the generated factories.
 */
public interface DaggerProvider extends javax.inject.Provider {
}
