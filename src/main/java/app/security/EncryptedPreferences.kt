/*
 * Stores and reads string values through SharedPreferences built by SecurePreferences under a
 * fixed key alias. If building them throws, the error is logged, a plain preferences file is
 * cleared and the build is tried once more. A second failure propagates out of the constructor.
 */
package app.security

import android.content.Context
import android.content.SharedPreferences
import logging.ErrorLogger
import securestore.SecurePreferences

class EncryptedPreferences(private val context: Context) {

    /**
     * When the encrypted preferences cannot be created, the stored preferences file is cleared and they are
     * created again.
     */
    private val preferences: SharedPreferences = try {
        SecurePreferences.Builder(context)
            .setKeyAlias("dalratia_alias_name")
            .build()
            .createPreferences()
    } catch (e: Exception) {
        ErrorLogger.log(e.toString())
        // commit writes synchronously, so the clear completes before the rebuild.
        context.getSharedPreferences("tre_pref_file", Context.MODE_PRIVATE)
            .edit().clear().commit()
        SecurePreferences.Builder(context)
            .setKeyAlias("dalratia_alias_name")
            .build()
            .createPreferences()
    }

    fun getValue(key: String): String? {
        return preferences.getString(key, null)
    }

    fun putValue(value: String, key: String) {
        preferences.edit().putString(key, value).apply()
    }
}
