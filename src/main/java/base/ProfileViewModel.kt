/*
 * Keeps two LiveData flags that both follow the switch, and two one-shot events the screen
 * observes to navigate.
 */
package base

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.ui.BaseViewModel

/**
 * Data access screen: a switch that reveals its options, a reject action (back to the institutions)
 * and a details action (the dashboard refresh).
 */
class ProfileViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * Both flags start false and are only changed together, by onCheckedChanged, so they always
     * hold the same value.
     */
    private val enabledData = MutableLiveData(false)
    private val selectedData = MutableLiveData(false)
    /**
     * Each tap sets a fresh OneShotValue, so every tap reaches the observer as a new event even
     * though the payload is always Unit.
     */
    private val _profileState = MutableLiveData<OneShotValue<Unit>>()
    val profileState: LiveData<OneShotValue<Unit>> get() = _profileState
    private val _institutionsState = MutableLiveData<OneShotValue<Unit>>()
    val institutionsState: LiveData<OneShotValue<Unit>> get() = _institutionsState

    fun getEnabledData(): LiveData<Boolean> = enabledData

    fun getSelectedData(): LiveData<Boolean> = selectedData

    fun onCheckedChanged(checked: Boolean) {
        selectedData.value = checked
        enabledData.value = checked
    }

    /**
     * Uses setValue, so this and onDetails must run on the main thread.
     */
    fun onUnsubscribe() {
        _profileState.value = OneShotValue(Unit)
    }

    fun onDetails() {
        _institutionsState.value = OneShotValue(Unit)
    }
}
