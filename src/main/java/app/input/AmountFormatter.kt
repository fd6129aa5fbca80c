package app.input

import java.util.Locale

object AmountFormatter {
    /**
     * Formats [amount] for [locale] and returns it without leading/trailing whitespace.
     */
    fun formatAmount(amount: Double?, locale: Locale): String {
        // A null amount is passed on to the formatter. Surrounding whitespace is then removed.
        val formatted = formatCurrencyValue(amount, locale)
        return formatted.trim().toString()
    }
}
