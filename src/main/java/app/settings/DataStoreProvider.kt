/*
 * Supplies one preferences DataStore, created lazily on first access by the delegate, to Kotlin
 * and Java callers through a static accessor.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

abstract class DataStoreProvider {
    companion object {
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "preferences")

        @JvmStatic
        fun getDataStore2(c: Context) = c.dataStore
    }
}
