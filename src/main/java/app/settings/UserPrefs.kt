/*
 * Reads and writes user preferences in the shared DataStore. Each getter returns a Flow that maps
 * every stored snapshot to one key's value, and each setter runs one edit transaction.
 * clearAndSync wipes all keys, then calls the user repository.
 */
package app.settings

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.input.sha256Hex as sha256
import kotlinx.coroutines.flow.map

class UserPrefs(private val context: Context,
                    private val userManager: UserRepository) {

    val firstValues get() =
        DataStoreProvider.getDataStore2(context).data.map { it[PreferenceKeys.firstKey()] }

    val secondValues get() =
        DataStoreProvider.getDataStore2(context).data.map { it[PreferenceKeys.secondKey()] }

    val thirdValues get() =
        DataStoreProvider.getDataStore2(context).data.map { it[PreferenceKeys.thirdKey()] }

    /**
     * A missing flag reads as false, while the other getters emit null.
     */
    val flagValues get() =
        DataStoreProvider.getDataStore2(context).data.map { it[PreferenceKeys.flagKey()] ?: false }

    suspend fun setFirstFlag(value: Boolean){
        DataStoreProvider.getDataStore2(context).edit {
            it[PreferenceKeys.firstKey()] = value
        }
    }

    suspend fun setSecondFlag(value: Boolean){
        DataStoreProvider.getDataStore2(context).edit {
            it[PreferenceKeys.secondKey()] = value
        }
    }

    suspend fun setText(text: String) {
        DataStoreProvider.getDataStore2(context).edit { it[PreferenceKeys.thirdKey()] = text.sha256() }
    }

    suspend fun clearAndSync() {
        // clearUser runs only after this edit finishes, and not at all if it throws.
        DataStoreProvider.getDataStore2(context).edit { it.clear() }
        userManager.clearUser()
    }
}
