/*
 * Backs a menu screen by turning four click handlers into one-shot events for the screen to
 * observe. Back, submit and decline each set a fresh OneShotValue on their own LiveData: settings,
 * payments and profile in that order. Cancel instead hands a ShowMessageEvent to the base class's
 * postEvent.
 */
package I3

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.ui.BaseViewModel

/**
 * The More menu: its rows open settings, payments and the profile, and the last one shares the app.
 */
class MoreViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    class ShowMessageEvent : OneShotValue<Unit>(Unit)

    private val _settingsEvent = MutableLiveData<OneShotValue<Unit>>()
    val settingsEvent: LiveData<OneShotValue<Unit>> get() = _settingsEvent
    private val _paymentsEvent = MutableLiveData<OneShotValue<Unit>>()
    val paymentsEvent: LiveData<OneShotValue<Unit>> get() = _paymentsEvent
    private val _profileEvent = MutableLiveData<OneShotValue<Unit>>()
    val profileEvent: LiveData<OneShotValue<Unit>> get() = _profileEvent

    /**
     * LiveData.value must be set on the main thread. Each call sets a new wrapper, so every click
     * notifies active observers again.
     */
    fun onBackClick() {
        _settingsEvent.value = OneShotValue(Unit)
    }

    fun onSubmitClick() {
        _paymentsEvent.value = OneShotValue(Unit)
    }

    fun onDeclineClick() {
        _profileEvent.value = OneShotValue(Unit)
    }

    fun onCancelClick() {
        postEvent(ShowMessageEvent())
    }
}
