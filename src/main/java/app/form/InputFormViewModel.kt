/*
 * Validates an e-mail and password held in public MutableLiveData and starts the inherited
 * performWebLogin when both are filled. Each field's validity is published on its own LiveData.
 * The login result and errors come from the parent's events2 and errors streams. Three other
 * handlers each post a one-shot event through postEvent.
 */
package app.form

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.AuthState
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.Resource
import app.response.OneShotValue
import com.evdavel.dalratia.AnalyticsManager
import login.ui.LoginViewModel

/**
 * Credential login form (ui/login/LoginFragment, layout bound by InputFormBinding): the e-mail and
 * password typed here start the web login of [LoginViewModel], whose polled result is [queryState].
 */
class InputFormViewModel(
    app: Application,
    loginRepository: PaymentApi,
    sessionRepository: AppSessionState,
    analyticsManager: AnalyticsManager
) : LoginViewModel(app, loginRepository, sessionRepository, analyticsManager) {

    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()

    private val emailValid = MutableLiveData<Boolean>()
    private val passwordValid = MutableLiveData<Boolean>()
    /**
     * formValid reports only the e-mail check; passwordLiveData reports the password check.
     */
    val formValid: LiveData<Boolean> get() = emailValid
    val passwordLiveData: LiveData<Boolean> get() = passwordValid

    val queryState: LiveData<Resource<AuthState>> get() = events2

    /** Failed logins and request errors, each with its message. */
    val loginError: LiveData<OneShotValue<*>> get() = errors

    class ShowFirstDialog : OneShotValue<Unit>(Unit)
    class ShowSecondDialog : OneShotValue<Unit>(Unit)
    class GoBack : OneShotValue<Unit>(Unit)

    fun submitForm() {
        /**
         * The e-mail is trimmed but the password is not, so "  " as e-mail fails while " " as
         * password passes.
         */
        val user = email.value?.trim()
        val pass = password.value
        /**
         * Both flags are set on the main thread before the early return, so each updates even when
         * login does not start.
         */
        emailValid.value = !user.isNullOrEmpty()
        passwordValid.value = !pass.isNullOrEmpty()
        if (user.isNullOrEmpty() || pass.isNullOrEmpty()) return
        performWebLogin(user, pass)
    }

    fun forceSearch() {
        postEvent(ShowFirstDialog())
    }

    fun clearValues() {
        postEvent(ShowSecondDialog())
    }

    fun backToAddInput() {
        postEvent(GoBack())
    }
}
