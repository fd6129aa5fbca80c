/*
 * Lets the data access screen notify the dashboard through the activity-scoped dashboard view
 * model: its own view model's states trigger dashboard events, and resuming refreshes the
 * dashboard once the session is ready.
 */
package com.evdavel.dalratia.ui.dashboard.profile.dataaccess

import logging.ErrorLogger
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.SwitchBindingBase
import app.response.UnhandledEventObserver
import app.input.findParentFragmentById
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import base.BaseFragment
import base.ProfileViewModel

class DataAccessFragment : BaseFragment<ProfileViewModel, SwitchBindingBase>() {

    override val layoutId: Int = R.layout.fragment_data_access

    override val viewModel: ProfileViewModel by viewModels()

    // Shared with the dashboard, scoped to the activity whose instance the dashboard observes.
    private val dashboardViewModel: DashboardViewModel by viewModels(
        { requireActivity() }
    )

    override fun onResume() {
        super.onResume()
        // The refresh is skipped until a session is ready, and any exception is logged so resuming
        // never crashes the screen.
        if (viewModel.isSessionReady()) {
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here because the view lifecycle owner exists only after the
        // view is created.
        observeEvents()
    }

    private fun observeEvents() {
        // Profile state is forwarded as a reject event to the dashboard.
        viewModel.profileState.observe(viewLifecycleOwner, UnhandledEventObserver {
            dashboardViewModel.emitRejectEvent()
        })
        viewModel.institutionsState.observe(viewLifecycleOwner, UnhandledEventObserver {
            dashboardViewModel.emitRefresh()
        })
    }

}
