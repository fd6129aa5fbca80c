package app.input

/**
 * Receives the formatted text of an amount field each time it changes.
 */
interface AmountChangeListener {
    fun onAmountChanged(value: String)
}
