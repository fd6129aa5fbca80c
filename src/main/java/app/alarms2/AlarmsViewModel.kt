/*
 * Exposes the stored alarms as a StateFlow that holds only those whose notification was received,
 * and updates hasAlarms each time that filtered list is emitted. Dismiss and clear actions run
 * repository calls in viewModelScope. onAlarmsLoaded turns an empty result into a one-shot event
 * for the screen.
 */
package app.alarms2

import android.app.Application
import androidx.lifecycle.MutableLiveData as D_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.model.Alarm
import app.repository.AlarmApi
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.ui.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AlarmsViewModel(
        app: Application,
        sessionRepository: AppSessionState,
        loginRepository: PaymentApi,
        private val alarmsRepository: AlarmApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val emptyEventsMutable = D_2<OneShotValue<Unit>>()

    private val hasAlarmsMutable = D_2<Boolean>()

    /**
     * The repository flow stays collected for five seconds after the last subscriber leaves, and
     * subscribers see an empty list until the first emission.
     */
    val alarmsState = EnabledAlarmsFlow(alarmsRepository.alarmsFlow(), this).stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<Alarm>()
    )

    val emptyEvents: LiveData<OneShotValue<Unit>>
        get() = emptyEventsMutable

    val hasAlarms: LiveData<Boolean>
        get() = hasAlarmsMutable


    class EnabledAlarmsFlow(private val source: Flow<List<Alarm>>, private val viewModel: AlarmsViewModel) : Flow<List<Alarm>> {
        override suspend fun collect(collector: FlowCollector<List<Alarm>>) {
            source.collect(EnabledAlarmsCollector(collector, viewModel))
        }

        class EnabledAlarmsCollector(private val collector: FlowCollector<List<Alarm>>, private val viewModel: AlarmsViewModel) : FlowCollector<List<Alarm>> {
            override suspend fun emit(value: List<Alarm>) {
                // For example, three alarms with one marked received emit a one-item list and set
                // hasAlarms to true; with none received, an empty list is emitted and hasAlarms is
                // false.
                value.filter { it.notificationReceived }.let {
                    // setValue must run on the main thread; this collection runs in
                    // viewModelScope, which uses the main dispatcher.
                    viewModel.hasAlarmsMutable.setValue(it.isNotEmpty())
                    collector.emit(it)
                }
            }
        }
    }

    fun dismissAlarm(alarm: Alarm) {
        analyticsManager.logEvent("notification_dismiss_click", null)
        viewModelScope.launch {
            alarmsRepository.updateAlarm(alarm.id, false)
        }
    }

    fun clearAlarms() {
        viewModelScope.launch {
            alarmsRepository.clearAlarms()
        }
    }

    fun onAlarmsLoaded(hasAlarms: Boolean) {
        if (!hasAlarms) {
            emptyEventsMutable.postValue(OneShotValue(Unit))
        }
    }

}
