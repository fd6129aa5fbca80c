package app.factory;

import android.content.Context;

import app.store.Store;

public final class ServiceProviderFactory implements m1.b_2 {
    private final o5.a_2 contextProvider;
    private final o5.a_2 storeProvider;
    private final o5.a_2 settingsProvider;

    public ServiceProviderFactory(o5.a_2 contextProvider, o5.a_2 storeProvider, o5.a_2 settingsProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ServiceProviderFactory create(o5.a_2 contextProvider, o5.a_2 storeProvider, o5.a_2 settingsProvider) {
        return new ServiceProviderFactory(contextProvider, storeProvider, settingsProvider);
    }

    public static ApiClient newInstance(Context context, Store store, Store store2) {
        return new ApiClient(context, store, store2);
    }

    @Override
    public ApiClient get() {
        // Argument order matters. storeProvider and settingsProvider both yield Store, so swapping
        // them still compiles but passes the wrong store. Each call builds a new ApiClient.
        return newInstance((Context) this.contextProvider.get(), (Store) this.storeProvider.get(), (Store) this.settingsProvider.get());
    }
}
