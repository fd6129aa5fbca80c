package app.pin

import android.app.Application
import app.input.sha256Hex
import app.login.BasePinViewModel
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue

/**
 * Pin entry view model. Handle logic related to entering a PIN in order to log in.
 */
class PinEntryViewModel(
    app: Application,
    loginRepository: PaymentApi,
    sessionRepository: AppSessionState
) : BasePinViewModel(app, loginRepository, sessionRepository) {

    /**
     * While loginState2 still holds its initial null, no digest matches, so every PIN is reported
     * as a mismatch.
     */
    override fun onPinSubmitted(pinR: String) {
        // Compare the hash of the entered PIN with the stored one.
        val pinMatchesStoredPinHash = pinR.sha256Hex() == loginState2.value
        if (!pinMatchesStoredPinHash) {
            // Notify that the PIN does not match.
            mismatchEventMutable.value = OneShotValue(Unit)
        } else {
            // The plain PIN is emitted only after its hash matches.
            pinEventMutable.value = OneShotValue(pinR)
        }
    }

}
