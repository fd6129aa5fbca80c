/*
 * Shows the form for paying on behalf of another person and sends the user on to the payment brief
 * flow once a summary is ready. The view model emits three summary streams: general, tax and fine.
 * Each stream has its own handler, and each handler fills exactly one of the three summary slots
 * of the same brief-flow direction. An activity-scoped dashboard view model is refreshed on
 * resume, so screens sharing that activity see fresh data.
 */
package com.evdavel.dalratia.ui.dashboard.payments.personaldata

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.PaymentFormBinding2
import app.input.navigateByDirection
import logging.ErrorLogger
import app.response.UnhandledEventObserver
import app.ui.personaldata.BasePaymentOtherFragment
import app.ui.personaldata.PaymentFormViewModel
import app.ui.personaldata.PaymentPersonalDataOtherFragmentArgs
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import com.evdavel.dalratia.ui.dashboard.payments.personaldata.PersonalDataOtherFragmentDirections as PersonalDataOtherDirections

class PaymentPersonalDataOtherFragment : BasePaymentOtherFragment<PaymentFormViewModel, PaymentFormBinding2>() {

    override val layoutId: Int = R.layout.fragment_payment_personal_data_other_form

    override val viewModel: PaymentFormViewModel by viewModels()

    private val navArgs: PaymentPersonalDataOtherFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so this is the same instance that other fragments in the activity
     * get from activityViewModels.
     */
    private val sharedViewModel: DashboardViewModel by activityViewModels()

    /**
     * The refresh runs only once the view model reports a ready session. Any exception it throws
     * is logged and swallowed, so the resume still goes ahead.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.isSessionReady()) {
            try {
                sharedViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
     * and added again, without duplicates, when the view is rebuilt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSummaries()
        viewModel.initialize(navArgs)
    }

    /**
     * Each payload is cast to the type its handler expects. A payload of another type throws
     * ClassCastException instead of being skipped.
     */
    private fun observeSummaries() {
        viewModel.summaryEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            navigateToSummaryBrief(it as PaymentSummaryData)
        })
        viewModel.taxSummaryEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            navigateToTaxBrief(it as TaxPaymentSummaryData)
        })
        viewModel.fineSummaryEvent.observe(viewLifecycleOwner, UnhandledEventObserver {
            navigateToFineBrief(it as FinePaymentSummaryData)
        })
    }

    /**
     * The authentication flag is always false here, unlike the passport form, which derives it.
     * The general summary goes in the first slot and the other two are null.
     */
    private fun navigateToSummaryBrief(summary: PaymentSummaryData) {
        val navController = findNavController()
        val direction = PersonalDataOtherDirections.toPaymentBriefFlow(
            false,
            summary, null, null,
            summary.paymentSource
        )
        navController.navigateByDirection(direction)
    }

    /**
     * Same direction, with the tax summary in the middle slot.
     */
    private fun navigateToTaxBrief(tax: TaxPaymentSummaryData) {
        val navController = findNavController()
        val direction = PersonalDataOtherDirections.toPaymentBriefFlow(
            false,
            null, tax, null,
            tax.paymentSource
        )
        navController.navigateByDirection(direction)
    }

    /**
     * Same direction, with the fine summary in the last slot.
     */
    private fun navigateToFineBrief(fine: FinePaymentSummaryData) {
        val navController = findNavController()
        val direction = PersonalDataOtherDirections.toPaymentBriefFlow(
            false,
            null, null, fine,
            fine.paymentSource
        )
        navController.navigateByDirection(direction)
    }
}
