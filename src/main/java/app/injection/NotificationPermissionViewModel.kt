/*
 * Turns two user actions into one-shot LiveData signals for an observer: activateNotifications
 * logs an analytics event, then fires the navigate signal, and onPermissionGranted fires the
 * granted signal. analyticsManager is lateinit, so it must be set before activateNotifications
 * runs.
 */
package app.injection

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.CoroutineViewModel
import com.evdavel.dalratia.AnalyticsManager

class NotificationPermissionViewModel(
    app: Application
) : CoroutineViewModel(app) {
    private val _permissionGrantedEvent = MutableLiveData<Unit>()
    private val _navigateToPermissionsEvent = MutableLiveData<Unit>()
    val navigateToPermissionsEvent: LiveData<Unit> get() = _navigateToPermissionsEvent
    val permissionGrantedEvent: LiveData<Unit> get() = _permissionGrantedEvent
    lateinit var analyticsManager: AnalyticsManager

    fun activateNotifications(){
        analyticsManager.logEvent("activate_notifications_permissions_navigate", null)
        // Assigning value directly, not postValue, requires a main-thread caller.
        _navigateToPermissionsEvent.value = Unit
    }

    fun onPermissionGranted() {
        _permissionGrantedEvent.value = Unit
    }

}
