/*
 * Handles PIN entry by emitting every submitted PIN unchanged as a one-shot PIN event, without
 * comparing, saving or sending it anywhere.
 */
package auth.pin

import android.app.Application
import app.login.BasePinViewModel
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue

class PinEntryViewModel(
    app: Application,
    loginRepository: PaymentApi,
    sessionRepository: AppSessionState
) : BasePinViewModel(app, loginRepository, sessionRepository) {

    /**
     * On PIN submitted, emit pin
     */
    override fun onPinSubmitted(pin: String) {
        pinEventMutable.setValue(OneShotValue(pin))
    }
}
