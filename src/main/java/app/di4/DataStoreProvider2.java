/*
 * Static factory that forwards the Context to the DataStoreProvider instance's provideDataStore
 * and returns that DataStore; Dagger's precondition check rejects a null result.
 */
package app.di4;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.di.internal.DaggerProvider;

public abstract class DataStoreProvider2 implements DaggerProvider
{
    public static DataStore provideDataStore(DataStoreProvider dataStoreProvider, Context context)
    {
        DataStore _instance = dagger.internal.Preconditions.checkNotNullFromProvides(dataStoreProvider.provideDataStore(context));
        return _instance;
    }
}
