/*
 * Dagger factory that builds an ApiClient from three injected providers: one Context and two Store
 * values. Each get call pulls a fresh value from every provider and hands all three to
 * newInstance, which calls the ApiClient constructor. The static create and newInstance methods
 * let callers build a factory or a client without an existing instance.
 */
package app.factory;

import android.content.Context;

import app.store.Store;

public final class ServiceProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider storeProvider;
    private final javax.inject.Provider settingsProvider;

    public ServiceProviderFactory(javax.inject.Provider contextProvider, javax.inject.Provider storeProvider, javax.inject.Provider settingsProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ServiceProviderFactory create(javax.inject.Provider contextProvider, javax.inject.Provider storeProvider, javax.inject.Provider settingsProvider) {
        return new ServiceProviderFactory(contextProvider, storeProvider, settingsProvider);
    }

    /**
     * Both store parameters have type Store, so swapping them still compiles but hands each store
     * to the other constructor slot.
     */
    public static ApiClient newInstance(Context context, Store store, Store store2) {
        return new ApiClient(context, store, store2);
    }

    @Override
    public ApiClient get() {
        return newInstance((Context) this.contextProvider.get(), (Store) this.storeProvider.get(), (Store) this.settingsProvider.get());
    }
}
