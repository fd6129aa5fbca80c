package com.evdavel.dalratia.ui.login.pinlogin

import android.app.Application
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.ProtoUser
import app.security.ComponentProvider
import app.response.OneShotValue
import javax.crypto.Cipher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.pinlogin.PinLoginFragmentArgs
import data.prefs.PreferenceStore
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.theme.ThemeManager
import app.input.sha256Hex
import app.input.BiometricHelper
import login.ui.LoginViewModel

class PinLoginViewModel(
    private val app: Application,
    private val loginRepository: PaymentApi,
    private val cryptographyManager: ComponentProvider,
    private val sessionRepository: AppSessionState,
    private val themeUtil: ThemeManager,
    private val sharedPreferencesManager: PreferenceStore,
    analyticsManager: AnalyticsManager
) : LoginViewModel(app, loginRepository, sessionRepository, analyticsManager) {

    private val userFullName: LiveData<ProtoUser?> =
        loginRepository.paymentMethodsFlow.asLiveData(viewModelScope.coroutineContext)
    /**
     * Collected eagerly so that .value holds the latest emission when checkBiometricLogin reads
     * it; until the first emission it stays null.
     */
    private val biometricStateFlow =
        loginRepository.balanceFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val _pinEntry = MutableLiveData<String>()
    val pinEntry: LiveData<String> = _pinEntry

    /**
     * Must be assigned before onForgotPin is called, or the lateinit access throws.
     */
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Event carrying the initialized [Cipher] for biometric authentication.
     */
    class BiometricAuthEvent(val cipher: Cipher) : OneShotValue<Cipher>(cipher)

    /**
     * Event posted when no cipher could be obtained and the error code is not 102.
     */
    class KeyInvalidatedEvent : OneShotValue<Unit>(Unit)

    /**
     * Event posted after the cookies were cleared on "Forgot PIN".
     */
    class LogoutEvent : OneShotValue<Unit>(Unit)

    /**
     * Event posted when the entered PIN is incorrect.
     */
    class WrongPinEvent : OneShotValue<Unit>(Unit)

    /**
     * Event posted after the cipher error code 102 has been handled.
     */
    class LoginSuccessEvent : OneShotValue<Unit>(Unit)

    /** Whether biometric login is available, enabled and has an initialized cipher. */
    private val _biometricReady = MutableLiveData<Boolean>()
    val biometricReady: LiveData<Boolean> = _biometricReady

    /**
     * False while a redirect is pending, true otherwise.
     */
    val notLoading: LiveData<Boolean> = pendingRedirect.map { loading -> !loading }

    /**
     * Checks whether biometric login can be used and posts the matching event.
     *
     * Emits:
     * - [BiometricAuthEvent] when a cipher is available and the device supports biometrics
     * - [KeyInvalidatedEvent] when no cipher is available and the error code is not 102
     * - [LoginSuccessEvent] after handling the error code 102
     */
    fun checkBiometricLogin() {
        viewModelScope.launch {
            val hasHardware = BiometricHelper.isBiometricAvailable(app.applicationContext)
            // A null value (nothing emitted yet) counts as disabled, so no event is posted.
            val biometricEnabled = biometricStateFlow.value ?: false
            val componentResult = cryptographyManager.getComponent()
            val initializedCipher = componentResult.getCipher()

            // The ready flag is set before the enabled check, so it also turns false when
            // biometrics are switched off.
            _biometricReady.value = hasHardware && biometricEnabled && initializedCipher != null
            if (!biometricEnabled) return@launch

            when {
                initializedCipher != null -> {
                    // With a cipher but no biometric hardware, nothing is posted.
                    if (hasHardware) postEvent(BiometricAuthEvent(initializedCipher))
                    return@launch
                }

                // Error code 102 reported by the cryptography manager
                componentResult.getErrorId() == 102 -> {
                    loginRepository.setRememberCard(false)
                    postEvent(LoginSuccessEvent())
                    resetBiometricReady()
                }

                else -> {
                    postEvent(KeyInvalidatedEvent())
                    return@launch
                }
            }
        }
    }

    fun disableBiometric() {
        viewModelScope.launch {
            sharedPreferencesManager.put("BIOMETRIC_OPTION", false)
            loginRepository.fetchBalance()
            sessionRepository.clearSession()
            themeUtil.resetToSystemDefault()
        }
    }

    fun resetBiometricReady() {
        _biometricReady.value = false
    }

    fun onBiometricClick() {
        checkBiometricLogin()
    }

    /**
     * Logs the "forgot_pin" analytics event, clears cookies and posts [LogoutEvent].
     */
    fun onForgotPin() {
        analyticsManager.logEvent("forgot_pin", null)
        viewModelScope.launch {
            // The completion callback is ignored, so LogoutEvent is posted right after the removal
            // request, not after it finishes.
            CookieManager.getInstance().removeAllCookies { }
            postEvent(LogoutEvent())
        }
    }

    /**
     * Clear pending Pin entry.
     */
    fun clearPinEntry() {
        _pinEntry.value = ""
    }

    /**
     * Handle navigation arguments and initialize UI state.
     */
    fun setPinFromArgs(args: PinLoginFragmentArgs) {
        val isFromBackground = args.isNavigateFromBackground
        // Arriving from background marks a redirect as pending, which makes notLoading false.
        pendingRedirect.value = isFromBackground
    }

    /**
     * Loads the stored login data and, if both values exist, performs the web login.
     */
    fun restoreSession() {
        viewModelScope.launch(exceptionHandler) {
            // If receipts are missing, payment methods are never loaded; either null ends the
            // coroutine without posting anything.
            val receiptData = loginRepository.loadReceipts() ?: return@launch
            val paymentMethods = loginRepository.loadPaymentMethods() ?: return@launch

            // The PIN entry is cleared before the web login starts.
            clearPinEntry()
            performWebLogin(
                username = receiptData,
                password = paymentMethods
            )
        }
    }

    fun clearSession() {
        sessionRepository.setLoaded(false)
    }

    /**
     * Full name of the current user, or an empty string when it is unavailable.
     */
    val userDisplayName: LiveData<String> = userFullName.map { it.extractFullName() }

    private fun ProtoUser?.extractFullName(): String {
        // A null user or a null full name both give an empty string.
        val user = this ?: return ""
        return user.fullName ?: ""
    }

    val pinSubmitHandler: (String) -> Unit = { pin: String ->
        verifyPin(pin)
    }

    private fun verifyPin(pin: String) {
        viewModelScope.launch {
            // The entered PIN is compared only as a SHA-256 hex string against loginState.
            val enteredPinHash = pin.sha256Hex()

            if (loginState.value == enteredPinHash) {
                restoreSession()
            } else {
                postEvent(WrongPinEvent())
            }
        }
    }
}
