/*
 * Shows the user's alarms in a list and routes each row's actions: a delete dismisses the alarm
 * through the view model, while pay and edit navigate to other screens with arguments built from
 * the alarm. On view creation it clears the view model's alarms, installs the adapter, starts
 * observing state and reports notification permission, in that order. An empty-list event opens
 * the enable-notifications screen, and resuming with a ready session refreshes the activity-scoped
 * dashboard view model.
 */
package com.evdavel.dalratia.ui.velnevex.notifications

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.alarms2.AlarmAdapter
import app.alarms2.AlarmListener
import app.alarms2.AlarmsViewModel
import app.alarms2.HiltNotificationFragment
import app.databinding.ImageListBinding
import app.input.hasNotificationPermission
import app.input.navigateToDestination as navigateToDestinationDefault
import app.model.Alarm
import app.response.UnhandledEventObserver
import app.tax.portfolio.PortfolioDetailsFragmentArgs
import androidx.navigation.fragment.findNavController
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioNavigationArgs
import logging.ErrorLogger
import kotlinx.coroutines.launch

class NotificationListFragment : HiltNotificationFragment<AlarmsViewModel, ImageListBinding>() {
    override val layoutId = R.layout.fragment_notification_list
    override val viewModel: AlarmsViewModel by viewModels()
    private val dashboardViewModel by activityViewModels<DashboardViewModel>()

    private fun updateNotificationPermission() {
        // Skipped when the fragment has no context, so no permission state is reported then.
        context?.let {
            viewModel.onAlarmsLoaded(it.hasNotificationPermission())
        }
    }

    private fun setupAdapter() {
        binding.recyclerView.adapter = AlarmAdapter(
            AlarmListener(
                onDelete = { onItemSelected(it) },
                onPayNow = { navigateToPay(it) },
                onEdit = { navigateToReschedule(it) }
            )
        )
    }

    private fun onItemSelected(item: Alarm) {
        viewModel.dismissAlarm(item)
    }

    private fun navigateToPay(item: Alarm) {
        analyticsManager.logEvent(
            "notification_pay_navigate",
            null,
        )
        // A missing institution id becomes -1, and isLocalTax is true only for a real id: id 7
        // gives true, while null gives institution -1 with false. A missing alarm id stays null
        // rather than becoming a string.
        val bundle = PortfolioDetailsFragmentArgs.Builder(
            PortfolioNavigationArgs.ToPortfolioDetails(
                institution = Institution(
                    item.institutionId ?: -1,
                    item.institutionName.orEmpty()
                ),
                isLocalTax = item.institutionId != null && item.institutionId != -1,
                alarmTaxId = item.taxId.toString(),
                alarmId = item.id?.toString(),
                null,
            )
        ).build().toBundle()
        findNavController().navigateToDestinationDefault(
            R.id.action_notificationFragment_to_portfolioDetailFragment,
            bundle
        )
    }

    private fun navigateToReschedule(item: Alarm) {
        analyticsManager.logEvent(
            "notification_reschedule_navigate",
            null,
        )
        // The tax type is sent with hasAlarmSet set to true, and the institution uses the same -1
        // and empty-name fallback as the pay route.
        findNavController().navigateToDestinationDefault(
            R.id.action_notificationListFragment_to_velneVexFragment,
            bundleOf(
                "taxType" to TaxType(id = item.taxId, name = item.taxName, hasAlarmSet = true),
                "institution" to Institution(item.institutionId ?: -1, item.institutionName.orEmpty()),
                "alarmId" to item.id?.toString()
            )
        )
    }

    private fun observeState() {
        // Collection is bound to the view lifecycle and ends when the view is destroyed; the
        // adapter cast only holds because setupAdapter runs first in onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.alarmsState.collect {
                (binding.recyclerView.adapter as AlarmAdapter).submitList(it)
            }
        }

        viewModel.emptyEvents.observe(viewLifecycleOwner, UnhandledEventObserver {
           openEnableNotifications(it)
        })
    }

    private fun openEnableNotifications(it: Any) {
        val currentDestination = findNavController().currentDestination
        // Skips navigation when the enable-notifications screen is already showing, so repeated
        // events don't push it again.
        if (currentDestination?.id != R.id.enableNotificationFragment) {
            findNavController().navigate(R.id.enableNotificationFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isSessionReady()) {
            // Any exception from the refresh is logged and swallowed, so resuming never crashes on
            // it.
            try {
                dashboardViewModel.refreshDashboard()
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.clearAlarms()
        setupAdapter()
        observeState()
        updateNotificationPermission()
    }
}
