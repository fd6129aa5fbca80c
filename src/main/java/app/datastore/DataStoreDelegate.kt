/*
 * Lazily creates one DataStore per delegate object and returns it whenever the property is read on
 * any Context. The first read takes the application context, runs produceMigrations once, and
 * builds the store via DataStoreFactory on the file from dataStoreFile; every later read returns
 * the cached instance, whichever Context asks.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class dataStoreSingleton<T>(
    private val fileName: String,
    private val serializer: Serializer<T>,
    private val corruptionHandler: ReplaceFileCorruptionHandler<T>?,
    private val produceMigrations: (Context) -> List<DataMigration<T>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<T>> {
    /**
     * Volatile so the unsynchronized fast-path read sees an instance written by another thread
     * under the lock.
     */
    @Volatile
    private var INSTANCE: DataStore<T>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<T> {
        return INSTANCE ?: synchronized(lock) {
            if (INSTANCE == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                INSTANCE = DataStoreFactory.create(
                    serializer = serializer,
                    corruptionHandler = corruptionHandler,
                    migrations = migrations,
                    scope = scope,
                    produceFile = { applicationContext.dataStoreFile(fileName) }
                )
            }
            INSTANCE!!
        }
    }
}
