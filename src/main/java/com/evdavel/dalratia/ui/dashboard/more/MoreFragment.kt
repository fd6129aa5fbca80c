/*
 * Turns events from its own view model into navigation and, on each resume, asks the
 * activity-scoped dashboard view model to refresh once the session is ready. Observers are
 * registered in onViewCreated, and the dashboard model is shared with the hosting activity rather
 * than owned here.
 */
package com.evdavel.dalratia.ui.dashboard.more

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.GuidedBaseBinding
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import logging.ErrorLogger
import I3.MoreFragmentBase
import I3.MoreViewModel
import androidx.navigation.fragment.findNavController
import app.input.navigateToDestination
import app.input.shareText

class MoreFragment : MoreFragmentBase<MoreViewModel, GuidedBaseBinding>() {

    override val layoutId: Int = R.layout.fragment_more

    override val viewModel: MoreViewModel by viewModels()

    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    /**
     * Each observer is bound to viewLifecycleOwner rather than the fragment, so its lifetime
     * follows the view created in onViewCreated.
     */
    private fun observeViewModel() {
        viewModel.settingsEvent.observe(
            viewLifecycleOwner,
            UnhandledEventObserver { navigateToSettings() }
        )
        viewModel.paymentsEvent.observe(
            viewLifecycleOwner,
            UnhandledEventObserver { navigateToPayments() }
        )
        viewModel.profileEvent.observe(
            viewLifecycleOwner,
            UnhandledEventObserver { navigateToProfile() }
        )
    }

    private fun navigateToSettings() {
        findNavController().navigateToDestination(R.id.action_more_to_settings)
    }

    private fun navigateToPayments() {
        findNavController().navigateToDestination(R.id.action_more_to_payments)
    }

    private fun navigateToProfile() {
        findNavController().navigateToDestination(R.id.action_more_to_profile)
    }

    /**
     * The base handler runs first; only ShowMessageEvent gets extra handling here, and other event
     * types pass through the when unchanged.
     */
    override fun handleUiEvent(event: OneShotValue<*>) {
        super.handleUiEvent(event)
        when (event) {
            is MoreViewModel.ShowMessageEvent -> {
                // context is null once the fragment is detached, and in that case the share is
                // skipped.
                context?.let { shareText(it, message = "") }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume while isSessionReady returns true, so the dashboard refreshes
        // each time this screen comes back to the foreground.
        if (viewModel.isSessionReady()) {
            // Refresh failures are only logged.
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }
}
