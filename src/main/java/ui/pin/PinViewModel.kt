/*
 * Checks a submitted PIN against one stored earlier by setPin; a mismatch emits a one-shot
 * mismatch event, a match cancels the payment with that PIN and then emits it.
 */
package ui.pin

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.login.BasePinViewModel
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import kotlinx.coroutines.launch

class PinViewModel(
    app: Application,
    private val loginRepository: PaymentApi,
    sessionRepository: AppSessionState
) : BasePinViewModel(app, loginRepository, sessionRepository) {

    private var pin: String? = null

    fun setPin(newPin: String) {
        this.pin = newPin
    }

    override fun onPinSubmitted(pin: String) {
        // If setPin was never called the stored value is null, so every submission mismatches.
        if (pin != this.pin) {
            mismatchEventMutable.setValue(OneShotValue(Unit))
        } else {
            verifyPin(pin)
        }
    }

    private fun verifyPin(pin: String) {
        viewModelScope.launch {

            loginRepository.cancelPayment(pin)

            pinEventMutable.setValue(OneShotValue(pin))
        }
    }
}
