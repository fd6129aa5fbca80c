package history

import app.tax2.PaymentsHistoryTax

/**
 * Click on a payments history row's institution icon; the row hands over its item.
 */
fun interface InstitutionClickListener {
    fun onItemClick(item: PaymentsHistoryTax)
}
