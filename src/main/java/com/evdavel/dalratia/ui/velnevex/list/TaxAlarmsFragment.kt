/*
 * Shows the user's tax alarms in a list fed by the view model's alarms flow, deletes an alarm on a
 * left swipe and opens the set-alarm screen when an item is tapped. onViewCreated wires the
 * adapter and swipe handler before observeState, because the flow collector casts the list adapter
 * to TaxAlarmsAdapter. Two view model events drive navigation to the notification-enable screen
 * and to the alarm bottom sheet. The dashboard view model is shared with the activity and is
 * refreshed on every resume once the session is ready.
 */
package com.evdavel.dalratia.ui.velnevex.list

import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.alarms.AlarmsListViewModel
import app.alarms.TaxAlarmsBaseFragment
import app.databinding.ConversationListBinding
import app.databinding.ItemDetailBinding
import app.input.hasNotificationPermission
import app.input.navigateByDirection
import app.input.navigateToDestination as navigateToDestinationDefault
import logging.ErrorLogger
import app.model.Alarm
import app.response.UnhandledEventObserver
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmBottomSheetType
import ui.alarm.AlarmClickDispatcher
import ui.alarm.AlarmAdapter as TaxAlarmsAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.binding.BindingViewHolder
import data.prefs.PreferenceStore
import javax.inject.Inject

class TaxAlarmsFragment : TaxAlarmsBaseFragment<AlarmsListViewModel, ConversationListBinding>() {

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so it is recreated when the fragment is.
     */
    override val viewModel: AlarmsListViewModel by viewModels()

    override val layoutId = R.layout.fragment_tax_alarms_list

    /**
     * Must be injected before onViewCreated reads it, or the lateinit access throws.
     */
    @Inject
    lateinit var sharedPreferencesManager: PreferenceStore

    override fun onResume() {
        super.onResume()
        // Refresh is skipped until the session is ready, and any exception it throws is logged so
        // that resuming the screen is not interrupted.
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
        setupAdapter()
        observeState()
        applyContextSettings()
        // The reminders' info sheet opens on the first visit to the reminders only.
        if (!sharedPreferencesManager.prefs.getBoolean("first_info_alarms", false)) {
            // A missing key reads as false, so only the first visit opens the sheet; the flag is
            // written before navigating.
            sharedPreferencesManager.put("first_info_alarms", true)
            findNavController().navigate(R.id.alarmsInfoBottomSheet)
        }
    }

    // Passes the current notification permission state to the view model
    private fun applyContextSettings() {
        // When the fragment has no context, no permission state is passed on.
        context?.let { _context ->
            viewModel.onDeleteSheetResult(_context.hasNotificationPermission())
        }
    }

    private fun setupAdapter() = with(binding) {
        // The collector in observeState casts the list adapter to this type, so the adapter has to
        // be set before that collector receives a list.
        itemList.adapter = TaxAlarmsAdapter(
            context,
            AlarmClickDispatcher { item ->
                analyticsManager.logEvent("profile_alarm_details_navigate", null)
                // A null institution id becomes -1 and a null institution name becomes an empty
                // string, so an alarm without an institution still builds the direction; the alarm
                // id is passed as text.
                val action = VelneVexDirections.actionVelneVexToSetAlarm(
                    TaxType(
                        id = item.taxId,
                        name = item.taxName,
                        hasAlarmSet = true
                    ),
                    Institution(
                        id = item.institutionId ?: -1,
                        name = item.institutionName.orEmpty()
                    ),
                    item.id.toString()
                )
                findNavController().navigateByDirection(action)
            }
        )
        attachSwipeHandler()
    }

    private fun attachSwipeHandler() {
        // Both the drag and the swipe directions are LEFT.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.LEFT, ItemTouchHelper.LEFT
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return true
            }

            // Only the view model is asked to delete the alarm; the adapter's list changes only
            // through what the alarms flow emits next.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                if (viewHolder is BindingViewHolder) {
                    val binding = viewHolder.binding
                    if (binding is ItemDetailBinding) {
                        // Rows whose binding carries no item model are ignored.
                        binding.itemModel?.let { viewModel.deleteAlarm(it) }
                    }
                }
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // While swiping, only the item's container view is moved
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    if (viewHolder is BindingViewHolder) {
                        val binding = viewHolder.binding
                        if (binding is ItemDetailBinding) {
                            // Only the row container moves during the swipe.
                            binding.container?.translationX = dX
                        }
                    }
                } else {
                    // In states other than a swipe, the default drawing is used and the whole item
                    // view moves.
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }
            }
        }).attachToRecyclerView(binding.itemList)
    }

    private fun observeState() = with(viewLifecycleOwner) {
        // Launched in the view lifecycle's scope, so collection stops when the fragment's view is
        // destroyed.
        lifecycleScope.launch {
            viewModel.alarms.collect(object : FlowCollector<List<Alarm>> {
                override suspend fun emit(value: List<Alarm>) {
                    // Each emitted list replaces the adapter's contents through submitList.
                    submitAlarms(value)
                }

                private suspend fun submitAlarms(list: List<Alarm>) {
                    (binding.itemList.adapter as TaxAlarmsAdapter).submitList(list)
                }
            })
        }

        // Here `this` is viewLifecycleOwner, so the observer is removed together with the view.
        viewModel.getUndoEvent().observe(this, UnhandledEventObserver {
            val navController = findNavController()

            // The sheet is not opened while batteryDialog is the current destination, so it
            // does not navigate away from that dialog.
            if (navController.currentDestination?.id != R.id.batteryDialog)
                // The notification-enable screen opens only when the current destination is not
                // batteryDialog.
                navController.navigate(R.id.enableNotificationFragment)
        })

        // The received sheet type is passed to the bottom sheet under the "alarmBottomSheetType"
        // argument key.
        viewModel.getBottomSheetState().observe(this, UnhandledEventObserver { type ->
            findNavController().navigateToDestinationDefault(
                destinationId = R.id.alarmBottomSheet,
                args = bundleOf("alarmBottomSheetType" to type)
            )
        })
    }
}
