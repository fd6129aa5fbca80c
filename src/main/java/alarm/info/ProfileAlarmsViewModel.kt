/*
 * Exposes two payload-free LiveData signals, one asking the screen to reload and one asking it to
 * navigate. Navigation is also logged as an analytics event.
 */
package alarm.info

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.CoroutineViewModel
import com.evdavel.dalratia.AnalyticsManager

class ProfileAlarmsViewModel(app: Application): CoroutineViewModel(app) {
    private val _reloadEvent = MutableLiveData<Unit>()
    private val _navigationEvent = MutableLiveData<Unit>()

    /**
     * Must be assigned before onProfileAlarmsClicked runs, or reading it throws.
     */
    lateinit var analyticsManager: AnalyticsManager

    val reloadEvent: LiveData<Unit>
        get() = _reloadEvent

    val navigationEvent: LiveData<Unit>
        get() = _navigationEvent

    fun requestReload() {
        _reloadEvent.postValue(Unit)
    }

    fun onProfileAlarmsClicked() {
        analyticsManager.logEvent("redirect_to_profile_alarms_navigate", null)
        _navigationEvent.postValue(Unit)
    }
}
