/*
 * Gives the fine form its long action names, while every action resolves through the licence-plate
 * form's Directions object, or through ActionToMessageBottomSheetDirectionsAlt for the message
 * sheet. No function here builds a destination or a bundle itself; each one passes its arguments
 * straight through in the same order. Any change to the shared actions therefore also changes
 * where this form navigates.
 */
package com.evdavel.dalratia.ui.dashboard.payments.form

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.choose.ChoiceData
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.ui.dashboard.payments.licence_plate.PaymentLicensePlateFormFragmentDirections as Directions

/** The fine form's actions: the payment form actions under the names this form calls. */
object PaymentFormDirections {
    fun actionToMessageBottomSheet(data: InfoData) = ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data)

    /**
     * Null summaries are not filtered out here; all five values reach toNavPaymentBriefFlow in the
     * order they were received.
     */
    fun actionPaymentFormFragmentToNavPaymentBriefFlow(isAuthenticated: Boolean, data: PaymentSummaryData?,
        taxData: TaxPaymentSummaryData?, fineData: FinePaymentSummaryData?, paymentSource: PaymentSummarySource?) =
        Directions.toNavPaymentBriefFlow(isAuthenticated, data, taxData, fineData, paymentSource)

    fun actionPaymentFormFragmentToChooseFragment(data: ChoiceData) = Directions.toChooseFragment(data)

    fun actionPaymentFormFragmentToPaymentPersonalDataOtherFragment(data: PaymentFormData) =
        Directions.toPaymentPersonalDataOtherFragment(data)

    fun actionPaymentFormFragmentToPaymentPersonalDataSelfFragment(data: PaymentFormData) =
        Directions.toPaymentPersonalDataSelfFragment(data)
}
