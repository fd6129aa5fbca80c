/*
 * Screen for editing one alarm: it loads the alarm named by its navigation arguments into
 * VelneVexSetViewModel and fills two spinners from string arrays. It then keeps the spinner
 * selections in step with the view model's frequency and time values. The view model drives
 * navigation through bottomDialogType and goBack, and a date picker through ShowDatePickerEvent,
 * which arrives via handleUiEvent. The activity-scoped DashboardViewModel is refreshed on resume
 * once the session is ready.
 */
package com.evdavel.dalratia.ui.velnevex.set

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.velnevex.SetVelneVexFragmentArgs
import app.velnevex.SetVelneVexFragmentBase
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel
import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmBottomSheetType
import app.databinding.BaseVelneVexSetBinding
import alarm.bottomsheet.AlarmBottomSheetTypeHelper
import app.response.OneShotValue
import app.response.UnhandledEventObserver
import logging.ErrorLogger
import app.input.addDays
import app.input.pickerDayToDate
import app.input.toPickerDay
import app.input.hasNotificationPermission
import app.input.navigateByDirection
import app.input.HintSpinnerAdapter
import java.time.LocalDate
import java.util.Calendar

class SetVelneVexFragment : SetVelneVexFragmentBase<VelneVexSetViewModel, BaseVelneVexSetBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_set_tax_alarm

    /**
     * Scoped to this fragment, so it is recreated when the fragment is, unlike dashboardViewModel,
     * which is shared with the activity.
     */
    override val viewModel: VelneVexSetViewModel by viewModels()

    private val dashboardViewModel: DashboardViewModel by activityViewModels()
    private val fragmentArgs: SetVelneVexFragmentArgs by navArgs()

    /**
     * Despite the name, this only shows or hides the view model's dialog box according to whether
     * notification permission is granted; it does nothing when the fragment is detached.
     */
    private fun applyDefaultRegion() {
        context?.let {
            viewModel.changeDialogBoxVisibility(it.hasNotificationPermission())
        }
    }

    private fun showDatePicker(event: VelneVexSetViewModel.ShowDatePickerEvent) {
        val today = Calendar.getInstance().time
        val endCal = Calendar.getInstance().apply {
            set(LocalDate.now().year, Calendar.DECEMBER, 31)
        }
        // Starts as 31 December of the current year, keeping the current time of day.
        var maxDateStartYear = endCal.timeInMillis
        val startDate = today

        // Disables every day before now, whatever months the constraints below allow.
        val dateValidator = CompositeDateValidator.allOf(listOf(
            DateValidatorPointForward.from(startDate.time)
        ))

        // Tomorrow, used as the first month shown. Example: on 31 December, tomorrow is 1 January
        // and passes this year's end, so the end moves to 31 December of next year.
        val enabledDateEnd = startDate.addDays(1).time
        // On the last day of the year, extend the range to the end of next year
        if (maxDateStartYear < enabledDateEnd) {
            maxDateStartYear = Calendar.getInstance().apply {
                set(LocalDate.now().year + 1, Calendar.DECEMBER, 31)
            }.timeInMillis
        }

        val materialDateConstraints = CalendarConstraints.Builder()
            .setValidator(dateValidator)
            .setStart(enabledDateEnd)
            .setEnd(maxDateStartYear)
            .build()

        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(event.dialogTitleRes)
            .setCalendarConstraints(materialDateConstraints)
            .setSelection(event.selectedDate.toPickerDay())
            .build()

        // The selection is UTC midnight of the picked day. Because onDateSelected sits in the
        // companion, this listener holds the event but not the fragment.
        picker.addOnPositiveButtonClickListener { onDateSelected(event, it as Long) }
        picker.show(parentFragmentManager, "DATE_PICKER")
    }

    companion object {
        /**
         * Converts the picker's day back to a date and hands it to the event's callback, which
         * decides what the view model stores.
         */
        private fun onDateSelected(event: VelneVexSetViewModel.ShowDatePickerEvent, selection: Long) {
            event.onSelection(pickerDayToDate(selection))
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Observers are bound to viewLifecycleOwner, so they are dropped with the view and
            // re-added each time onViewCreated runs.
            viewModel.frequency.observe(viewLifecycleOwner, Observer(::setDaySpinnerSelection))
            viewModel.time.observe(viewLifecycleOwner, Observer(::setTimeSpinnerSelection))
            viewModel.bottomDialogType.observe(viewLifecycleOwner, Observer(::navigateToAlarmStatus))
            // goBack is wrapped in UnhandledEventObserver, unlike the three LiveData values above,
            // which use plain Observers.
            viewModel.goBack.observe(viewLifecycleOwner, UnhandledEventObserver(::openNotificationSettings))
        }
    }

    private fun setupSpinners() {
        // Both spinners take android's stock item and dropdown layouts; spinner2 holds frequencies
        // and spinner1 holds times.
        context?.apply {
            val daysListResource = resources.getStringArray(R.array.frequencyTypes)
            val daysList = daysListResource.toList()

            HintSpinnerAdapter(this, android.R.layout.simple_spinner_item, daysList).also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinner2.adapter = adapter
            }

            val hourListResource = resources.getStringArray(R.array.timesData)
            val hourList = hourListResource.toList()

            HintSpinnerAdapter(this, android.R.layout.simple_spinner_item, hourList).also { adapter ->
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinner1.adapter = adapter
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the shared dashboard only when the session is ready; any failure is logged and
        // swallowed so resuming never crashes.
        if (viewModel.isSessionReady()) {
            try {
                dashboardViewModel.refreshDashboard()
            } catch (ex: Exception) {
                ErrorLogger.log(ex)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadAlarm(fragmentArgs.taxType, fragmentArgs.institution, fragmentArgs.alarmId)
        // Adapters are set before observers attach, so the first frequency and time values select
        // items in populated spinners.
        setupSpinners()
        observeViewModel()
        applyDefaultRegion()
    }

    override fun handleUiEvent(event: OneShotValue<*>) {
        super.handleUiEvent(event)
        // The base class handles the event first; only date-picker events get extra handling here.
        if (event is VelneVexSetViewModel.ShowDatePickerEvent) {
            showDatePicker(event)
        }
    }

    private fun setDaySpinnerSelection(position: Int?) {
        // A null position falls back to the first item.
        binding.spinner2.setSelection(position ?: 0)
    }

    private fun setTimeSpinnerSelection(position: Int?) {
        binding.spinner1.setSelection(position ?: 0)
    }

    private fun navigateToAlarmStatus(type: AlarmBottomSheetType) {
        // Maps the bottom sheet type to a navigation direction and follows it.
        val action = AlarmBottomSheetTypeHelper.toDirections(type)
        findNavController().navigateByDirection(action)
    }

    private fun openNotificationSettings(unit: Any) {
        val currentDest: NavDestination? = findNavController().currentDestination
        // Skip navigating when the bottom sheet is already shown
        if (currentDest == null || currentDest.id != R.id.tax_alarms_bottom_sheet) {
            findNavController().navigate(R.id.enableNotificationFragment)
        }
    }
}
