/*
 * Drives the parking payment web screen. loadParkingWeb either emits a one-shot event carrying the
 * page URL and the current dark-mode flag, or records an error when the device is offline or
 * building that data throws. The hosting fragment moves dashboardState and progressVisible through
 * resetState and setLoading as each page starts and finishes.
 */
package com.evdavel.dalratia.ui.dashboard.payments.parking.sector6

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.response.OneShotValue
import app.errors.mapping.UnknownException
import kotlinx.coroutines.launch
import app.connection.ConnectionState
import parkingweb.ParkingWebData
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.Resource
import app.theme.ThemeManager
import app.ui.BaseViewModel

class ParkingPaymentViewModel(
    app: Application,
    private val networkMonitor: ConnectionState,
    private val themeUtil: ThemeManager,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val mutableProgressVisible = MutableLiveData(false)

    val progressVisible: LiveData<Boolean>
        get() = mutableProgressVisible

    /**
     * With the default argument, this sets dashboardState to success and progressVisible to true,
     * because the flag stores the negation of loading.
     */
    fun setLoading(loading: Boolean = false) {
        dashboardState.value = Resource.success(Unit)
        mutableProgressVisible.value = !loading
    }

    fun resetState() {
        dashboardState.value = Resource.loading()
        mutableProgressVisible.value = false
    }

    /**
     * Reports the same generic UnknownException for the offline case and the failure case, and
     * posts only its message.
     */
    private fun validateSession() {
        val error = translateError(throwable = UnknownException())
        dashboardState.value = error
        postError(error.exception?.message)
    }

    fun loadParkingWeb() {
        resetState()
        viewModelScope.launch(exceptionHandler) {
            if (networkMonitor.isConnected()) {
                try {
                    // The theme is read on every call, so each load reflects the dark-mode setting
                    // at that moment. A throw here is caught below instead of reaching
                    // exceptionHandler.
                    val webData = ParkingWebData(
                        "https://plataparcare.administratiacomerciala6.ro/",
                        themeUtil.isDarkModeEnabled(),
                    )
                    postEvent(ParkingWebEvent(webData))
                } catch (e: Exception) {
                    validateSession()
                }
            } else {
                // Offline means no event is posted, so the fragment never calls loadUrl.
                validateSession()
            }
        }
    }

    /**
     * Being a distinct subclass lets the fragment's handleEvent pick it out by type.
     */
    class ParkingWebEvent(val parkingWebData: ParkingWebData) :
        OneShotValue<ParkingWebData>(parkingWebData)
}
