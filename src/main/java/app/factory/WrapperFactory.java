/*
 * Dagger factory that builds a ConfigClient from a Context provider and an untyped dependency
 * provider. Each get call resolves both providers and passes them to newInstance, which casts the
 * dependency to ApiClient before calling the constructor.
 */
package app.factory;

import android.content.Context;

public final class WrapperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider dependencyProvider;

    public WrapperFactory(javax.inject.Provider contextProvider, javax.inject.Provider dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static WrapperFactory create(javax.inject.Provider contextProvider, javax.inject.Provider dependencyProvider) {
        return new WrapperFactory(contextProvider, dependencyProvider);
    }

    /**
     * A dependency that is not an ApiClient throws ClassCastException here, while null passes the
     * cast unchanged.
     */
    public static ConfigClient newInstance(Context context, Object dependency) {
        return new ConfigClient(context, (ApiClient) dependency);
    }

    @Override
    public ConfigClient get() {
        return newInstance((Context) this.contextProvider.get(), this.dependencyProvider.get());
    }
}
