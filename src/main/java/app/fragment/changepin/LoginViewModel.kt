/*
 * Checks an entered PIN by hashing it to SHA-256 hex and comparing the result with loginState2's
 * value: a match fires a one-shot pinResult, and a mismatch sends the raw PIN through
 * pinEventMutable.
 */
package app.fragment.changepin

import android.app.Application
import androidx.lifecycle.MutableLiveData as D_2
import androidx.lifecycle.LiveData
import app.input.sha256Hex
import app.login.BasePinViewModel
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.response.OneShotValue

class LoginViewModel(
        app: Application,
        loginRepository: PaymentApi, sessionRepository: AppSessionState
) : BasePinViewModel(app, loginRepository, sessionRepository) {

    private val pinResultMutable = D_2<OneShotValue<Unit>>()

    override fun onPinSubmitted(pin: String) {
        // If loginState2 holds null, no hash equals it, so every PIN takes the mismatch branch.
        if (pin.sha256Hex() == loginState2.value) {
            pinResultMutable.value = OneShotValue(Unit)
        } else {
            pinEventMutable.value = OneShotValue(pin)
        }
    }

    val pinResult: LiveData<OneShotValue<Unit>>
        get() = pinResultMutable
}
