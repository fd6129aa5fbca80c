/*
 * Maps each navigation call this form makes onto the licence-plate form's Directions object, or
 * onto ActionToMessageBottomSheetDirectionsAlt for the message sheet, and adds no logic of its
 * own. Each function forwards its arguments unchanged and in order. The action and arguments a
 * caller gets are therefore whatever those shared functions build.
 */
package com.evdavel.dalratia.ui.dashboard.payments.auto_tax

import com.evdavel.dalratia.ActionToMessageBottomSheetDirectionsAlt
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.choose.ChoiceData
import com.evdavel.dalratia.domain.models.info.InfoData
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.PaymentFormData
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.ui.dashboard.payments.licence_plate.PaymentLicensePlateFormFragmentDirections as Directions

/** The auto-paper form's actions: the special-tax form actions under the names this form calls. */
object ActionFactory {
    fun actionToMessage(data: InfoData) = ActionToMessageBottomSheetDirectionsAlt.actionToMessageBottomSheet(data)

    /**
     * The three summary objects and the source may each be null. They are handed on as given, with
     * no check here that any one of them is set.
     */
    fun actionToPaymentBrief(isAuthenticated: Boolean, data: PaymentSummaryData?, taxData: TaxPaymentSummaryData?,
                             fineData: FinePaymentSummaryData?, paymentSource: PaymentSummarySource?) =
        Directions.toNavPaymentBriefFlow(isAuthenticated, data, taxData, fineData, paymentSource)

    fun actionToChoose(data: ChoiceData) = Directions.toChooseFragment(data)

    fun actionToPaymentOther(data: PaymentFormData) = Directions.toPaymentPersonalDataOtherFragment(data)

    fun actionToPaymentSelf(data: PaymentFormData) = Directions.toPaymentPersonalDataSelfFragment(data)
}
