/*
 * Stores the light, dark or system-default theme choice as a string preference and applies it to
 * AppCompat's default night mode and to a window's navigation bar appearance. setDarkMode and
 * resetToSystemDefault write the preference first and then call loadSavedMode, so the applied mode
 * follows the stored value.
 */
package app.theme

import android.content.Context
import android.content.res.Configuration
import android.view.Window
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import data.prefs.PreferenceStore

class ThemeManager(
    private val appContext: Context, private val sharedPreferencesManager: PreferenceStore
) {

    fun isSystemDarkMode(): Boolean {
        // Masks uiMode down to its night bits so that other flags in it don't affect the
        // comparison.
        return (appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun setDarkMode(enabled: Boolean) {
        sharedPreferencesManager.put(
            "IS_DARK_MODE_ENABLED_KEY", if (enabled) {
                "DARK_MODE_ENABLED"
            } else {
                "LIGHT_MODE_ENABLED"
            }
        )
        loadSavedMode()
    }

    fun isDarkModeEnabled(): Boolean {
        // An absent key reads as system default, and any unrecognized value also falls back to the
        // current system setting.
        return when(
            sharedPreferencesManager.prefs.getString(
                "IS_DARK_MODE_ENABLED_KEY", "SYSTEM_DEFAULT_ENABLED"
            ) as String
        ) {
            "LIGHT_MODE_ENABLED" -> false
            "DARK_MODE_ENABLED" -> true
            else -> isSystemDarkMode()
        }
    }

    fun applyToWindow(window: Window) {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Light navigation bar icons are requested only when the effective mode is not dark.
            val isLightNavBarEnabled = !isDarkModeEnabled()
            isAppearanceLightNavigationBars = isLightNavBarEnabled
        }
    }

    fun loadSavedMode() {
        // A stored value matching none of the three branches leaves the current default night mode
        // unchanged.
        when(
            sharedPreferencesManager.prefs.getString(
                "IS_DARK_MODE_ENABLED_KEY", "SYSTEM_DEFAULT_ENABLED"
            ) as String
        ) {
            "LIGHT_MODE_ENABLED" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            "DARK_MODE_ENABLED" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            "SYSTEM_DEFAULT_ENABLED" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    fun resetToSystemDefault() {
        sharedPreferencesManager.put("IS_DARK_MODE_ENABLED_KEY", "SYSTEM_DEFAULT_ENABLED")
        loadSavedMode()
    }

}
