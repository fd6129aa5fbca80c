/*
 * Presents the stored alarms as a StateFlow and derives from each emitted list whether any alarms
 * exist. Deleting an alarm cancels its schedule, logs the swipe and removes it from the
 * repository, then raises a one-shot request to show the DELETE bottom sheet. The sheet's result
 * comes back through onDeleteSheetResult, which raises a one-shot undo event when nothing was
 * deleted.
 */
package app.alarms

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.Alarm
import app.repository.AlarmApi
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.tax3.VelneVexScheduler
import app.ui.BaseViewModel
import com.evdavel.dalratia.ui.velnevex.bottomdialog.AlarmBottomSheetType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * View model for Alarms list. Handle display logic for showing a list of alarms.
 */
class AlarmsListViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
    private val alarmsRepository: AlarmApi,
    private val velneVexScheduler: VelneVexScheduler
) : BaseViewModel(app, sessionRepository, loginRepository) {
    private val hasAlarmsState = MutableLiveData<Boolean>()
    /**
     * hasAlarmsState only updates while the flow is collected. The upstream stays active for 5000
     * ms after the last collector leaves, and before the first emission alarms holds an empty
     * list.
     */
    val alarms: StateFlow<List<Alarm>> = alarmsRepository.alarmsFlow()
        .onEach { alarms ->
            hasAlarmsState.setValue(alarms.isNotEmpty())
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val undoEvent = MutableLiveData<OneShotValue<Unit>>()
    private val bottomSheetState = MutableLiveData<OneShotValue<AlarmBottomSheetType>>()

    fun getBottomSheetState(): LiveData<OneShotValue<AlarmBottomSheetType>> {
        return bottomSheetState
    }

    fun getUndoEvent(): LiveData<OneShotValue<Unit>> {
        return undoEvent
    }

    fun getHasAlarmsState(): LiveData<Boolean> {
        return hasAlarmsState
    }

    fun onDeleteSheetResult(deleted: Boolean) {
        if (!deleted) {
            undoEvent.postValue(OneShotValue(Unit))
        }
    }

    fun deleteAlarm(alarm: Alarm) {
        // The schedule is cancelled at once, before the coroutine runs the repository delete.
        velneVexScheduler.cancelAlarm(alarm)

        viewModelScope.launch {
            val parameters = Bundle().apply {
                putString("type", "swipe")
            }

            analyticsManager.logEvent("delete_alarm", parameters)

            alarmsRepository.deleteAlarm(alarm)

            bottomSheetState.postValue(OneShotValue(AlarmBottomSheetType.DELETE))
        }
    }
}
