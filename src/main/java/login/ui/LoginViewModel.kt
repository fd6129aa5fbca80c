/*
 * Runs a login through a web page and turns the outcome into navigation events. performWebLogin
 * posts an OpenLoginWeb event with the form-filling script, then sets a loading resource, waits,
 * and calls initiatePayment with retries under a two-minute timeout. A successful result goes to
 * processLoginState, which branches on the AuthState subtype to call the repository, post a
 * navigation or message event, or raise an error. Results and translated failures are published
 * through events2, and LoginErrorHandler routes both thrown errors and timeouts there.
 */
package login.ui

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.input.ErrorInfo
import app.model.AuthState
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.Resource
import app.resource.isSuccess
import app.response.OneShotValue
import app.viewmodel.ErrorViewModel

import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.domain.models.payment.UserType

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

abstract class LoginViewModel(
    app: Application,
    private val loginRepository: PaymentApi,
    private val sessionRepository: AppSessionState,
    private val analyticsManager: AnalyticsManager
) : ErrorViewModel(app) {

    /**
     * Both flows are collected from the start, and each value is null until its first emission.
     */
    private val currentUser = loginRepository.paymentMethodsFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * A non-null value here counts as logged in when choosing between NavigateToHome and
     * NavigateToLogin.
     */
    protected val loginState = loginRepository.receiptsFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    protected val exceptionHandler = LoginErrorHandler(this)
    /**
     * Starts false; when true, a successful login posts CloseScreen and skips the session updates.
     */
    protected val pendingRedirect = MutableLiveData(false)
    private val mutableEvents = MutableLiveData<Resource<AuthState>>()
    val events2: LiveData<Resource<AuthState>> = mutableEvents
    /**
     * Called only with the data of a successful result, before that result is published to
     * events2, so its events are posted first.
     */
    private suspend fun processLoginState(user: AuthState?, username: String, password: String) {
        if (user == null) {
            mutableEvents.value = Resource.error(10, ErrorInfo())
        } else {
            if (user is AuthState.AuthSucceeded) {
                loginRepository.payWithCard(user)
                loginRepository.verifyPayment(username, password)
                updateLoginNavigation()
            } else if (user is AuthState.AuthCancelled) {
                loginRepository.verifyPayment(username, password)
                emitLoginSuccess()
            } else if (user is AuthState.AuthDenied) {
                postEvent(ShowMessage(user.message))
            } else {
                getMutableErrors().value = OneShotValue(user.message)
            }
        }
    }
    /**
     * Example: with pendingRedirect false and loginState still null, this logs an analytics event
     * and posts NavigateToLogin; a non-null loginState posts NavigateToHome instead.
     */
    private fun updateLoginNavigation() {
        val isLoggedIn = loginState.value != null
        if (pendingRedirect.value == true) {
            postEvent(CloseScreen())
        } else {
            if (!isLoggedIn) {
                trackLoginEvent()
                postEvent(NavigateToLogin())
            } else {
                postEvent(NavigateToHome())
            }
            // The session flags are set on both navigation paths but not when the screen only
            // closes.
            sessionRepository.setAuthenticated(true)
            sessionRepository.markInUse()
        }
    }
    private fun emitLoginSuccess() {
        postEvent(LoginSucceeded())
    }
    /**
     * Logs nothing until currentUser has emitted a non-null value; Firm users are tagged PJ and
     * all others PF.
     */
    private fun trackLoginEvent() {
        val user = currentUser.value
        if (user != null) {
            val personType = if (user.userType == UserType.Firm.value) "PJ" else "PF"
            val bundle = Bundle().apply { putString("person_type", personType) }
            analyticsManager.logEvent("auth_pay", bundle)
        }
    }
    protected fun performWebLogin(username: String, password: String) {
        // Credentials are escaped before formatting, so a name like O'Brien becomes O\'Brien and
        // cannot end the script's quoted literal.
        val loginWebData = LoginWebData(
            "https://www.dalratia.ro/dalratia/public/cazier-judiciar/mobile-auth",
            listOf(
                "document.getElementsByName('username')[0].value='%s';".format(escapeJsString(username)),
                "document.getElementsByName('passwordP')[0].value='%s';".format(escapeJsString(password)),
                "document.getElementsByClassName('btn')[0].click();"
            )
        )
        postEvent(OpenLoginWeb(loginWebData))
        viewModelScope.launch(exceptionHandler) {
            mutableEvents.value = Resource.loading()
            // The three-second pause is outside withTimeout, so the two-minute limit starts only
            // after it.
            delay(3000)
            val retryDelay = 2.toDuration(DurationUnit.SECONDS)
            val timeoutDelay = 2.toDuration(DurationUnit.MINUTES)
            try {
                withTimeout(timeoutDelay) {
                    // retryWithDelay receives 3 and 2000 ms, and the whole retry loop shares the
                    // two-minute limit.
                    val result = retryWithDelay(3, retryDelay.inWholeMilliseconds) { loginRepository.initiatePayment(username, password) }
                    if (result != null && result.isSuccess()) {
                        processLoginState(result.data, username, password)
                    }
                    // Published whether or not it succeeded, replacing the loading value.
                    mutableEvents.value = result
                }
            } catch (e: TimeoutCancellationException) {
                exceptionHandler.handleException(coroutineContext, e)
            }
        }
    }
    // Escapes a value so it can be placed inside a single-quoted JavaScript string literal.
    private fun escapeJsString(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
    /**
     * OpenLoginWeb carries the page and its script; the other events signal navigation or a
     * message.
     */
    class OpenLoginWeb(val loginWebData: LoginWebData) : OneShotValue<LoginWebData>(loginWebData)
    class NavigateToLogin() : OneShotValue<Unit>(Unit)
    class NavigateToHome() : OneShotValue<Unit>(Unit)
    class CloseScreen() : OneShotValue<Unit>(Unit)
    class LoginSucceeded() : OneShotValue<Unit>(Unit)
    class ShowMessage(val message: String) : OneShotValue<String>(message)
    class LoginErrorHandler(
        private val viewModel: LoginViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        // Translates the throwable into an error resource, publishes it on events2, and posts its
        // message, which may be null.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorResource = viewModel.translateError(throwable = exception)
            viewModel.mutableEvents.value = errorResource
            viewModel.postError(errorResource.exception?.message)
        }
    }
}
