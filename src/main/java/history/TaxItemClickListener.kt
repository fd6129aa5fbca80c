package history

import app.tax2.PaymentsHistoryTaxType

/**
 * Document buttons of one paid tax in the payments history: confirm asks for the proof of payment,
 * cancel for the notice (shown for fines only).
 */
class TaxItemClickListener(
    private val onProofClick: (PaymentsHistoryTaxType) -> Unit,
    private val onNoticeClick: (PaymentsHistoryTaxType) -> Unit,
) {
    fun confirm(item: PaymentsHistoryTaxType) = onProofClick(item)

    fun cancel(item: PaymentsHistoryTaxType) = onNoticeClick(item)
}
