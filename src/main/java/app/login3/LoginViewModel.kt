/*
 * Tracks whether a login is in progress. startLogin and stopLogin flip a private flag, exposed
 * read-only as loginState4, and set the inherited dashboardState at the same time.
 */
package app.login3

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.Resource
import app.ui.BaseViewModel

class LoginViewModel(
    app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {

    private val _loginState = MutableLiveData(false)

    val loginState4: LiveData<Boolean> = _loginState

    fun startLogin() {
        dashboardState.value = Resource.loading()
        _loginState.value = true
    }

    fun stopLogin() {
        // Clears dashboardState to null, not to a loaded value.
        dashboardState.value = null
        _loginState.value = false
    }
}
