/*
 * Shared view-model base that turns payment-method and remote-config flows into eagerly started
 * state, keeps results and errors in LiveData, and wraps session and terms calls. Coroutines
 * launched with exceptionHandler write failures into dashboardState, then call onDataCleared, then
 * may post a message. acceptTerms reports progress and success through eventsData and falls back
 * to a message event. The field-injected analyticsManager, userManager and userProfileRepository
 * must be set before the methods that use them run.
 */
package app.ui

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData as D_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.repository.AccountRepository
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.NetworkException
import app.resource.Resource
import app.resource.ResourceStatus
import app.settings.UserRepository
import app.viewmodel.ErrorViewModel
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.R
import com.evdavel.dalratia.domain.models.RemoteConfigData
import com.evdavel.dalratia.ui.dashboard.DashboardViewModel.MessageEvent
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class BaseViewModel(
    private val application: Application,
    private val sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : ErrorViewModel(application) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Collection starts at once in viewModelScope and lasts for the view model's life; the value
     * stays null until the first emission.
     */
    protected val loginState = loginRepository.paymentMethodsFlow
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    protected val sessionState =
        sessionRepository.configFlow.stateIn(
            viewModelScope,
            SharingStarted.Eagerly, RemoteConfigData()
        )

    val eventsData = D_2<Resource<Any?>>()
    val dashboardState = D_2<Resource<Any?>>()

    /**
     * Read-only view of dashboardState, where ExceptionHandler writes translated errors.
     */
    val resourceLiveData: LiveData<Resource<Any?>> get() = dashboardState

    /**
     * Posts the generic something-went-wrong text as a MessageEvent.
     */
    fun emitDefaultError() {
        val message = application.getString(R.string.something_went_wrong)
        postEvent(MessageEvent(message = message))
    }

    @Inject
    lateinit var userManager: UserRepository

    @Inject
    lateinit var userProfileRepository: AccountRepository

    open fun onDataCleared() {}

    /**
     * Pass this to launch so uncaught failures in that coroutine reach ExceptionHandler instead of
     * the scope default.
     */
    protected val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler()

    inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            val errorData = translateError(throwable = exception)
            // Set through value, which LiveData allows only on the main thread.
            dashboardState.value = errorData

            // Runs after the error reaches dashboardState, so subclasses can drop stale state.
            onDataCleared()

            // Network errors post their own message, or nothing if it is null.
            // NullPointerExceptions are only recorded in dashboardState. Every other error posts
            // the translated message.
            if (exception is NetworkException) {
                exception.message?.let {
                    postMessage(it)
                }
            } else if (exception !is NullPointerException) {
                postError(errorData.exception?.message)
            }
        }
    }

    fun enableSession() {
        sessionRepository.setValid(true)
    }

    fun disableSession() {
        sessionRepository.setValid(false)
    }

    /**
     * True only if the repository is ready and shouldRequireLogin returns true; a subclass
     * returning false makes this false even when the repository is ready.
     */
    fun isSessionReady() = sessionRepository.isReady && shouldRequireLogin()

    open fun shouldRequireLogin() = true

    fun acceptTerms() {

        viewModelScope.launch {
            try {
                eventsData.postValue(Resource.loading())

                val resource = userProfileRepository.acceptTerms()

                // Any status other than SUCCESS, like a thrown exception, leaves the try and
                // reaches the message below; only success skips it.
                if (resource.status == ResourceStatus.SUCCESS) {
                    eventsData.postValue(resource)
                    return@launch
                }
            } catch (e: Exception) {
                // Failures fall through to the generic error message below
            }

            postEvent(
                MessageEvent(application.getString(com.evdavel.dalratia.R.string.bugsnag_send_acct_terms))
            )
        }
    }

    fun logEvent(event: String, bundle: Bundle? = null) {
        analyticsManager.logEvent(event, bundle)
    }

    fun clearSession() {
        sessionRepository.setAuthenticated(false)
    }
}
