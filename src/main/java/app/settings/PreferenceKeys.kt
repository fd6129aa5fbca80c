/*
 * Builds the typed DataStore keys: three Boolean keys and one String key.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Keys of the values [UserPrefs] keeps in the "preferences" DataStore.
 */
object PreferenceKeys {
    fun firstKey(): Preferences.Key<Boolean> = booleanPreferencesKey("first_key")
    fun secondKey(): Preferences.Key<Boolean> = booleanPreferencesKey("second_key")
    /**
     * The only String-valued key; a value stored under this name is read back as text.
     */
    fun thirdKey(): Preferences.Key<String> = stringPreferencesKey("third_key")
    fun flagKey(): Preferences.Key<Boolean> = booleanPreferencesKey("flag_key")
}
