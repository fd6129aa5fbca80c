package app.input

import java.util.Locale

/**
 * The app languages, by ISO 639-1 code; any other locale counts as Romanian.
 */
enum class LanguageCode(private val code: String) {
    RO("ro"),
    EN("en");

    fun code(): String = code

    companion object {
        fun from(locale: Locale): LanguageCode = entries.firstOrNull { it.code == locale.language } ?: RO
    }
}
