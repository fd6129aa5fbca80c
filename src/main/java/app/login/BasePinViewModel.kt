/*
 * Routes an entered PIN through onPinEntered and handlePin to the subclass's onPinSubmitted. That
 * method reports its outcome through the protected mutable views of the pin and mismatch events.
 * The login value from the repository is collected eagerly into loginState2, so subclasses can
 * read its latest value synchronously.
 */
package app.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import app.ui.BaseViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**  Base view model for logic related to entered PIN. */
abstract class BasePinViewModel(
    app: Application,
    loginRepository: PaymentApi,
    sessionRepository: AppSessionState
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val _pinEvent: MutableLiveData<OneShotValue<String>> = MutableLiveData()
    private val _errorText: MutableLiveData<String> = MutableLiveData()
    private val _mismatchEvent: MutableLiveData<OneShotValue<Unit>> = MutableLiveData()
    /**
     * Starts collecting as soon as the view model is created and holds null until the repository
     * flow first emits.
     */
    protected val loginState2: StateFlow<String?> = loginRepository.receiptsFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )
    val onPinEntered: (String) -> Unit = ::handlePin

    val pinEvent: LiveData<OneShotValue<String>>
        get() = _pinEvent

    val errorText: LiveData<String>
        get() = _errorText

    fun clearErrorText() {
        // Assigns value directly, so this must be called on the main thread.
        _errorText.value = ""
    }

    val mismatchEvent: LiveData<OneShotValue<Unit>>
        get() = _mismatchEvent

    /**
     * Invoked when the PIN is entered.
     */
    abstract fun onPinSubmitted(pinR: String)

    /**
     * Callback used when the PIN has been entered by the user.
     */
    private fun handlePin(pinR: String) {
        onPinSubmitted(pinR)
    }

    /**
     * Returns the same object as pinEvent, letting subclasses publish through it while outside
     * code only observes.
     */
    protected val pinEventMutable: MutableLiveData<OneShotValue<String>>
        get() = _pinEvent

    protected val mismatchEventMutable: MutableLiveData<OneShotValue<Unit>>
        get() = _mismatchEvent

}
