/*
 * Shows the personal-data page and passes its view model's page-loaded and notification events on
 * to the activity-scoped dashboard view model. Observers are attached once the view exists, and
 * each resume may ask the dashboard to refresh.
 */
package com.evdavel.dalratia.ui.dashboard.profile.personaldata.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import app.databinding.TaxPanelBindingBase
import app.response.UnhandledEventObserver
import logging.ErrorLogger
import base.BaseFragment as PersonalDataBaseFragment
import profile.ProfileViewModel as PersonalDataViewModel

class PersonalDataFragment :
    PersonalDataBaseFragment<PersonalDataViewModel, TaxPanelBindingBase>() {

    override val layoutId = 2131558493
    override val viewModel: PersonalDataViewModel by viewModels()
    /**
     * Scoped to the activity, so this instance is the one the dashboard observes.
     */
    private val sharedViewModel: DashboardViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs only when this page's own view model says it is needed. An exception is
        // logged instead of breaking the resume.
        if (viewModel.shouldRefreshDashboard()) {
            try {
                sharedViewModel.refreshDashboard()
            } catch (ex: Exception) {
                ErrorLogger.log(ex)
            }
        }
    }

    private fun observeViewModels() {
        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed. The next onViewCreated adds a fresh pair rather than stacking duplicates.
        viewModel.pageLoadedEvent().observe(viewLifecycleOwner, UnhandledEventObserver {
            sharedViewModel.emitPageLoaded()
        })
        viewModel.notificationEvent().observe(viewLifecycleOwner, UnhandledEventObserver {
            sharedViewModel.emitNotificationEvent()
        })
    }
}
