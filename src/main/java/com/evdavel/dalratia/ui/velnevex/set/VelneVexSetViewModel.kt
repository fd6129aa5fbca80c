/*
 * Drives a form for creating, editing and deleting a reminder alarm tied to a tax type. loadAlarm
 * fills the form LiveData asynchronously, either from the repository for an existing alarm or from
 * a new model dated tomorrow, and seeds the frequency and time selections from it. Frequency, time
 * and date edits live in separate LiveData until saveAlarm merges them, pins the hour from the
 * time frame, persists the alarm through AlarmApi and hands it to VelneVexScheduler. Outcomes
 * reach the UI through bottomDialogType, and leaving the screen goes through one-shot goBack
 * values.
 */
package com.evdavel.dalratia.ui.velnevex.set

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.input.addDays
import app.input.getHashedIdentifier
import app.input.isToday
import app.model.Alarm
import app.repository.AlarmApi
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.tax3.VelneVexScheduler
import app.ui.BaseViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmBottomSheetType
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class VelneVexSetViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
    private val alarmsRepository: AlarmApi,
    private val velneVexScheduler: VelneVexScheduler
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * Starts as a default Alarm so that date edits and saves have a value to copy even before
     * loadAlarm's coroutine finishes.
     */
    private val _formItem = MutableLiveData<Alarm>(Alarm())
    val formItem: LiveData<Alarm> = _formItem
    /**
     * Defaults to true until loadAlarm overwrites it; saveAlarm reads it to choose between
     * rescheduling and a new save.
     */
    private val _isEditFlow = MutableLiveData<Boolean>(true)
    val isEditFlow: LiveData<Boolean> = _isEditFlow
    private val _bottomDialogType = MutableLiveData<AlarmBottomSheetType>()
    val bottomDialogType: LiveData<AlarmBottomSheetType> = _bottomDialogType
    private val _goBack = MutableLiveData<OneShotValue<Unit>>()
    val goBack: LiveData<OneShotValue<Unit>> = _goBack
    /**
     * Held apart from formItem and merged only in saveAlarm or deleteAlarm; unset or 0 counts as
     * not selected.
     */
    private val _frequency = MutableLiveData<Int>()
    val frequency: LiveData<Int> = _frequency
    private val _time = MutableLiveData<Int>()
    val time: LiveData<Int> = _time

    /**
     * Carries the picker title, the date to preselect and the callback that writes the chosen date
     * back; it is posted through postEvent.
     */
    class ShowDatePickerEvent(
        @StringRes val dialogTitleRes: Int,
        val selectedDate: Date,
        val onSelection: (date: Date) -> Unit
    ) : OneShotValue<Unit>(Unit)

    /**
     * Does nothing when taxInfo is null. _isEditFlow is set synchronously below, before the
     * coroutine has filled the form.
     */
    fun loadAlarm(taxInfo: TaxType?, institution: Institution?, alarmId: String?) {
        if (taxInfo != null) {
            viewModelScope.launch {
                val hashedUserId = userManager.userFlow
                    .firstOrNull()?.let {
                    it.getHashedIdentifier()
                }
                // An id that is not numeric, such as "abc", becomes null, so the form falls back
                // to a new model.
                val alarmIdFiltered = try {
                    alarmId?.toLong()
                }
                catch (e: Exception) { null }
                // Without a signed-in user the form keeps its default Alarm and the selections
                // stay unset.
                if (hashedUserId == null) return@launch  else {
                    _formItem.value =
                        if (taxInfo.hasAlarmSet && alarmIdFiltered != null)
                            alarmsRepository.snoozeAlarm(alarmIdFiltered)
                        else
                            createAlarmModel(taxInfo, institution, hashedUserId)
                    // Copies the loaded values into the separate selection LiveData so the pickers
                    // show them.
                    _frequency.value = _formItem.value?.frequency
                    _time.value = _formItem.value?.timeFrame
                }
            }
            _isEditFlow.value = taxInfo.hasAlarmSet
        }
    }

    private fun createAlarmModel(taxInfo: TaxType, institution: Institution?, userIdHash:String) =
        taxInfo.let {
            Alarm(
                userId = userIdHash,
                taxId = it.id,
                taxName = it.name,
                institutionId = institution?.id,
                institutionName = institution?.name,
                date = getDate(),
                lastNotificationDate = getDate()
            )
        }


    // Tomorrow, relative to the current time
    private fun getDate(): Date {
        val calendar = Calendar.getInstance()
        val today = calendar.time

        // Keeps the current time of day; saveAlarm later replaces the hour, minute and second.
        val next = today.addDays(1)
        return next
    }

    fun selectFrequency(frequencyValue: Int) {
        analyticsManager.logEvent("alarm_frequency_select", null)
        _frequency.value = frequencyValue
    }

    fun selectTime(timeValue: Int) {
        analyticsManager.logEvent("alarm_time_select", null)
        _time.value = timeValue
    }

    private fun handleDatePickerValueChange(date: Date) {
        analyticsManager.logEvent("alarm_date_select", null)
        // If formItem were null the copy yields null and the date change is lost.
        _formItem.value = _formItem.value?.copy(
            date = date

        )
    }

    fun openDatePicker() {
        // Falls back to tomorrow so the picker always gets a date.
        val configuredDate = _formItem.value?.date ?: getDate()
        postEvent(
            ShowDatePickerEvent(
                R.string.tax_alarm_date_picker_title,
                configuredDate,
                ::handleDatePickerValueChange
            )
        )
    }

    fun saveAlarm() {
        val frequencyValue = _frequency.value ?: 0
        val timeValue = _time.value ?: 0
        val isEditMode = _isEditFlow.value == true
        var alarmCopy = _formItem.value ?: Alarm()
        val successDialogType =
            if (isEditMode) AlarmBottomSheetType.UPDATE else AlarmBottomSheetType.SAVE
        when {
            // Both selections must be non-zero, otherwise NOT_SELECTED_ERROR is shown and nothing
            // is saved.
            frequencyValue != 0 && timeValue != 0 -> {
                // A date on the current day is rejected; the default of tomorrow passes.
                if (alarmCopy.date.isToday()) {
                    _bottomDialogType.postValue(
                        AlarmBottomSheetType.INVALID_DATE_ERROR
                    )
                    return
                }
                alarmCopy = alarmCopy.copy(frequency = frequencyValue, timeFrame = timeValue)
                // For example timeFrame 2 on tomorrow at 15:42 gives tomorrow at 12:00:00.
                val alarmTime = getDefaultTimeForAlarm(alarmCopy)
                alarmCopy = alarmCopy.copy(
                    date = alarmTime,
                    lastNotificationDate = alarmTime
                )
                viewModelScope.launch {
                    if (isEditMode) {
                        analyticsManager.logEvent("reschedule_alarm", null)
                        // The stored copy resets the notification flags, while the scheduler
                        // receives alarmCopy without that change.
                        alarmsRepository.rescheduleAlarm(
                            alarm = alarmCopy.copy(
                                notificationReceived = false,
                                notificationRead = true
                            )
                        )
                        velneVexScheduler.scheduleAlarm(alarm = alarmCopy, reschedule = isEditMode)
                    } else {
                        // save new one
                        analyticsManager.logEvent("set_alarm", null)
                        // The id returned by the repository is copied in before scheduling, so the
                        // scheduler gets the stored id.
                        val alarmId = alarmsRepository.syncAlarm(alarm = alarmCopy)
                        alarmCopy = alarmCopy.copy(id = alarmId)
                        velneVexScheduler.scheduleAlarm(
                            alarm = alarmCopy,
                            reschedule = isEditMode
                        )
                    }
                }
                // Posted right after launching the coroutine, so the success dialog does not wait
                // for the repository call.
                _bottomDialogType.postValue(successDialogType)

            }

            else -> {
                _bottomDialogType.postValue(AlarmBottomSheetType.NOT_SELECTED_ERROR)
            }
        }
    }

    private fun getDefaultTimeForAlarm(alarm: Alarm): Date {
        // Time frame 2 maps to 12:00, 3 to 17:00, and any other value, including 0, to 09:00.
        val targetHour = when (alarm.timeFrame) {
            2 -> 12
            3 -> 17
            else -> 9
        }

        val calendar = Calendar.getInstance()
        calendar.time = alarm.date
        calendar.set(Calendar.HOUR_OF_DAY, targetHour)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return calendar.time
    }


    /**
     * Merges the current selections into the form, cancels the scheduled alarm first, then deletes
     * it and posts DELETE only after the repository call returns.
     */
    fun deleteAlarm() {
        val frequencyValue = _frequency.value ?: 0
        val timeValue = _time.value ?: 0
        _formItem.value = _formItem.value?.copy(
            frequency = frequencyValue,
            timeFrame = timeValue
        )
        val alarmObject = _formItem.value ?: Alarm()
        velneVexScheduler.cancelAlarm(alarmObject)
        analyticsManager.logEvent("delete_alarm", null)
        viewModelScope.launch {
            alarmsRepository.deleteAlarm(alarmObject)
            _bottomDialogType.postValue(AlarmBottomSheetType.DELETE)
        }
    }
    /**
     * Logs the dismissal, then emits a Unit event through the base class.
     */
    fun onCloseIconClicked(){
        analyticsManager.logEvent("alarm_edit_dismiss_click", null)
        emitUnitEvent()
    }

    /**
     * Only a false answer posts goBack; a confirmation leaves the screen as it is.
     */
    fun changeDialogBoxVisibility(isConfirmed: Boolean) {
        when (isConfirmed) {
            true -> Unit
            else -> _goBack.postValue(OneShotValue(Unit))
        }
    }


}
