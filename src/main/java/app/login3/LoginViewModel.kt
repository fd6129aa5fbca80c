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

    /**
     * Starts false, so no login is shown as in progress.
     */
    private val _loginState = MutableLiveData(false)

    val loginState: LiveData<Boolean> = _loginState

    fun startLogin() {
        // Dashboard loading and loginState true are always set together; stopLogin resets both.
        _dashboardState.o(
            Resource.loading(
                Unit
            )
        )
        _loginState.o(true)
    }

    fun stopLogin() {
        _dashboardState.o(
            Resource.idle()
        )
        _loginState.o(false)
    }
}
