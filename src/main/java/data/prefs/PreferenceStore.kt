/*
 * Writes one value per key, choosing the editor call from the value's runtime type; enums are
 * stored by name.
 */
package data.prefs

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(context: Context, preferenceName: String) {

    val prefs: SharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

    fun put(key: String, o: Any?) {
        val editor = prefs.edit()
        // Null or any other type, such as a Double, throws before apply, so nothing is written.
        when (o) {
            is String -> editor.putString(key, o)
            is Int -> editor.putInt(key, o)
            is Long -> editor.putLong(key, o)
            is Float -> editor.putFloat(key, o)
            is Boolean -> editor.putBoolean(key, o)
            is Enum<*> -> editor.putString(key, o.name)
            else -> throw IllegalArgumentException("Type not supported")
        }
        editor.apply()
    }
}
