package auth.pin

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.login.BasePinViewModel
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue
import kotlinx.coroutines.launch

class PinConfirmViewModel(
    app: Application,
    private val loginRepository: PaymentApi,
    sessionRepository: AppSessionState
) : BasePinViewModel(app, loginRepository, sessionRepository) {
    private var expectedPin: String? = null

    /**
     * Set the expected PIN for comparison
     */
    fun setExpectedPin(initialPin: String) {
        expectedPin = initialPin
    }

    /**
     * Validate PIN confirmation
     */
    override fun onPinSubmitted(pin: String) {
        // If setExpectedPin was never called, expectedPin is null and every submission counts as a
        // mismatch.
        if (pin == expectedPin) {
            // PIN matches, save it
            savePin(pin)
        } else {
            // PIN mismatch - emit error event
            mismatchEventMutable.setValue(OneShotValue(Unit))
        }
    }

    /**
     * Hand the PIN to the login repository, then emit it as a PIN event
     */
    private fun savePin(pin: String) {
        // The PIN event is emitted only after the repository call returns; if that call throws,
        // nothing is emitted.
        viewModelScope.launch {
            loginRepository.cancelPayment(pin)
            pinEventMutable.setValue(OneShotValue(pin))
        }
    }
}
