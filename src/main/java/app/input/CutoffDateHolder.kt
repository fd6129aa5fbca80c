/*
 * Holds one Date parsed on first access; a failed parse throws.
 */
package app.input

import java.util.Date
import java.util.Locale

object CutoffDateHolder {
    val cutoffDate: Date = "01.01.2005".parseDate("dd.MM.yyyy", Locale("ro", "RO"))!!
}
