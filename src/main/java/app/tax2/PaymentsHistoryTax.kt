/*
 * One paid-tax record: the institution, its nullable tax types, a required proof-of-payment URL
 * and an optional penalty notice URL.
 */
package app.tax2

import com.evdavel.dalratia.domain.models.payment.PaymentsHistoryInstitution

data class PaymentsHistoryTax(
    val institution: PaymentsHistoryInstitution,
    val taxTypes: List<PaymentsHistoryTaxType>?,
    val proofOfPaymentUrl: String,
    val penaltyNoticeUrl: String?,
)
