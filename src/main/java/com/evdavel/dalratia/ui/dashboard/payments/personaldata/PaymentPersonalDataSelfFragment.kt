/*
 * Displays a personal-data payment screen and, once the view model produces a debt, tax or fine
 * summary, navigates to the payment brief flow with that summary. onViewCreated attaches three
 * summary observers and then seeds the view model from the navigation arguments. Each observer
 * casts its event to the matching summary type and hands it to a navigate method. All three
 * navigate methods build the same direction and differ only in which summary slot they fill. On
 * each resume, an activity-scoped dashboard view model is refreshed when the session is ready.
 */
package com.evdavel.dalratia.ui.dashboard.payments.personaldata

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import logging.ErrorLogger
import app.databinding.PinDetailBinding
import app.response.UnhandledEventObserver
import app.ui.personaldata.BasePaymentSelfFragment
import app.ui.personaldata.PaymentPersonalDataSelfFragmentArgs
import app.ui.personaldata.PaymentViewModel
import app.input.navigateByDirection
import com.evdavel.dalratia.domain.models.payment.FinePaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxPaymentSummaryData
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel

class PaymentPersonalDataSelfFragment : BasePaymentSelfFragment<PaymentViewModel, PinDetailBinding>() {
    override val layoutId = 2131558487

    override val viewModel: PaymentViewModel by viewModels()

    /**
     * Read only in onViewCreated, where it is passed to the view model.
     */
    private val navArgs by navArgs<PaymentPersonalDataSelfFragmentArgs>()

    /**
     * Activity-scoped, so this is the same dashboard view model instance that other fragments in
     * the hosting activity receive.
     */
    private val dashboardViewModel by activityViewModels<DashboardViewModel>()

    /**
     * The refresh runs only when the session is ready, and any exception it throws is logged
     * instead of crashing the screen.
     */
    override fun onResume() {
        super.onResume()
        if(viewModel.isSessionReady()) {
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the view model is seeded, so any summary event raised by
        // initFromArgs already has a subscriber.
        observePaymentSummaries()
        viewModel.initFromArgs(navArgs)
    }

    private fun observePaymentSummaries() {
        // Bound to viewLifecycleOwner, so these observers are removed when the view is destroyed;
        // an event value of another type would make the cast throw ClassCastException.
        viewModel.getDebtSummaryEvent().observe(viewLifecycleOwner, UnhandledEventObserver { summary ->
            navigateToPaymentSummary(summary as PaymentSummaryData)
        })
        viewModel.getTaxSummaryEvent().observe(viewLifecycleOwner, UnhandledEventObserver { summary ->
            navigateToTaxPaymentSummary(summary as TaxPaymentSummaryData)
        })
        viewModel.getFineSummaryEvent().observe(viewLifecycleOwner, UnhandledEventObserver { summary ->
            navigateToFinePaymentSummary(summary as FinePaymentSummaryData)
        })
    }

    private fun navigateToPaymentSummary(summaryData: PaymentSummaryData) {
        val navController = findNavController()
        // The arguments are the authentication flag, the debt, tax and fine slots, then the
        // source. Only one slot is filled, so a debt summary gives (flag, summary, null, null,
        // source).
        val action = PersonalDataSelfFragmentDirections.toPaymentBriefFlow(
            summaryData.userAuthenticationState == TaxUserAuthenticationState.Authenticated,
            summaryData,
            null,
            null,
            summaryData.paymentSource
        )
        navController.navigateByDirection(
            action
        )
    }

    private fun navigateToTaxPaymentSummary(summaryData: TaxPaymentSummaryData) {
        val navController = findNavController()
        // Same direction as the debt case, with the summary in the second (tax) slot.
        val action = PersonalDataSelfFragmentDirections.toPaymentBriefFlow(
            summaryData.userAuthenticationState == TaxUserAuthenticationState.Authenticated,
            null,
            summaryData,
            null,
            summaryData.paymentSource
        )
        navController.navigateByDirection(
            action
        )
    }

    private fun navigateToFinePaymentSummary(summaryData: FinePaymentSummaryData) {
        val navController = findNavController()
        // The summary goes in the third (fine) slot.
        val action = PersonalDataSelfFragmentDirections.toPaymentBriefFlow(
            summaryData.userAuthenticationState == TaxUserAuthenticationState.Authenticated,
            null,
            null,
            summaryData,
            summaryData.paymentSource
        )
        navController.navigateByDirection(
            action
        )
    }
}
