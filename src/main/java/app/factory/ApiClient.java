package app.factory;

import android.content.Context;

import app.store.Store;

/** Built by ServiceProviderFactory from the context, the store and the settings store. */
public class ApiClient {
    final Context context;
    final Store store;
    final Store settings;

    public ApiClient(Context context, Store store, Store settings) {
        this.context = context;
        this.store = store;
        this.settings = settings;
    }
}
