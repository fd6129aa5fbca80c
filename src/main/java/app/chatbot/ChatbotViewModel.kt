/*
 * Drives a chatbot screen: on creation it collects the repository's availability flow, and for
 * each non-null value it records whether the chatbot is available and, if so, asks the repository
 * whether the terms were accepted. User actions then accept or revoke the terms, open or close the
 * terms view, or toggle event logging. Each action updates LiveData or posts a one-shot event for
 * the view to observe. Loading is shown through the inherited dashboardState: it is set to loading
 * before each repository call and back to success afterwards, on success and on the failure paths
 * handled here.
 */
package app.chatbot

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AppSessionState
import app.repository.ChatApi
import app.repository.PaymentApi
import app.resource.Resource
import app.resource.ResourceStatus
import app.response.OneShotValue
import app.ui.BaseViewModel
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.models.chatbot.ChatbotAvailability
import com.evdavel.dalratia.domain.models.chatbot.ChatbotTermsAndConditionsStatusType
import data.prefs.LoggingConsent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ChatbotViewModel(
    private val app: Application,
    private val chatbotRepository: ChatApi,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi
) : BaseViewModel(app, sessionRepository, loginRepository) {
    companion object {
        /**
         * Both the continuous collection in init and the one-shot retry use this collector, so
         * both paths update availability and terms state in the same way.
         */
        class AvailabilityCollector(val viewModel: ChatbotViewModel): FlowCollector<ChatbotAvailability> {
            override suspend fun emit(value: ChatbotAvailability) {
                viewModel.chatbotAvailableData.value = value.isChatbotAvailable
                // When the chatbot is unavailable, the terms are not checked and termsAccepted
                // keeps its previous value.
                if (!value.isChatbotAvailable) return
                viewModel.postLoadingState(true)

                val resource = viewModel.chatbotRepository.checkTermsAndConditions()
                if (resource.status == ResourceStatus.SUCCESS) {
                    viewModel.postLoadingState(false)
                    // Any successful result other than ACCEPTED, including null data, counts as
                    // not accepted.
                    viewModel.termsAcceptedData.value =
                        resource.data == ChatbotTermsAndConditionsStatusType.ACCEPTED
                } else {
                    viewModel.postLoadingState(false)
                    viewModel.postEvent(NavigateToErrorEvent())
                }
            }
        }
    }

    class NavigateToErrorEvent: OneShotValue<Unit>(Unit)

    class NavigateToChatEvent: OneShotValue<Unit>(Unit)

    private val openTermsEventData = MutableLiveData<OneShotValue<Unit>>()
    val openTermsEvent: LiveData<OneShotValue<Unit>> get() = openTermsEventData

    private val closeTermsEventData = MutableLiveData<OneShotValue<Unit>>()
    val closeTermsEvent: LiveData<OneShotValue<Unit>> get() = closeTermsEventData

    private val chatbotAvailableData = MutableLiveData<Boolean>()
    val chatbotAvailable: LiveData<Boolean> get() = chatbotAvailableData

    private val termsAcceptedData = MutableLiveData<Boolean>()
    val termsAccepted: LiveData<Boolean> get() = termsAcceptedData

    private val loggingEnabledData = MutableLiveData(false)
    val loggingEnabled: LiveData<Boolean>
        get() = loggingEnabledData

    init {
        viewModelScope.launch {
            try {
                // Collection runs for the ViewModel's lifetime, so every later non-null emission
                // runs the availability and terms check again. An exception ends the collection
                // and leads to the error navigation event.
                chatbotRepository.loadChatInfo().filterNotNull()
                    .collect(AvailabilityCollector(this@ChatbotViewModel))
            } catch (e: Exception) {
                postLoadingState(false)
                postEvent(NavigateToErrorEvent())
            }
        }
    }

    fun onTermsClicked() {
        // A null value, as before the first terms check finishes, is treated as not accepted.
        if (termsAcceptedData.value == true) {
            postEvent(NavigateToChatEvent())
        } else {
            viewModelScope.launch(exceptionHandler) {
                postLoadingState(true)
                val resource = chatbotRepository.confirmUser()
                if (resource.status == ResourceStatus.SUCCESS) {
                    postLoadingState(false)
                    // Success only marks the terms as accepted. Opening the chat needs a further
                    // call to this method once the value is true.
                    termsAcceptedData.value = true
                } else {
                    onDataCleared()
                    postError(app.getString(R.string.generic_error_message))
                }
            }
        }
    }

    fun onCloseTermsClicked() {
        closeTermsEventData.value = OneShotValue(Unit)
    }

    fun onOpenTermsClicked() {
        openTermsEventData.value = OneShotValue(Unit)
    }

    fun refreshLoggingEnabled() {
        loggingEnabledData.value = analyticsManager.loggingConsent == LoggingConsent.CAN_LOG_EVENTS
    }

    fun setLoggingEnabled(loggingEnabled: Boolean) {
        if (loggingEnabled) {
            analyticsManager.enableEventLogging()
        } else {
            analyticsManager.disableEventLogging()
        }
        // Reads the consent back instead of echoing the argument, so loggingEnabled shows the
        // manager's state after the change.
        refreshLoggingEnabled()
    }

    fun revokeTerms() {
        viewModelScope.launch(exceptionHandler) {
            postLoadingState(true)
            val resource = chatbotRepository.revokeTermsAndConditions()
            if (resource.status == ResourceStatus.SUCCESS) {
                postLoadingState(false)
                termsAcceptedData.value = false
            } else {
                onDataCleared()
                postError(app.getString(R.string.generic_error_message))
            }
        }
    }

    /**
     * The error sheet's "try again": checks the chatbot's availability and terms again.
     */
    fun retry() {
        viewModelScope.launch(exceptionHandler) {
            // Takes only the first non-null value and runs the collector once, unlike the
            // continuous collection started in init. Failures go to the inherited
            // exceptionHandler.
            AvailabilityCollector(this@ChatbotViewModel).emit(chatbotRepository.loadChatInfo().filterNotNull().first())
        }
    }

    private fun postLoadingState(value: Boolean) {
        // postValue lets this be called from any thread. True maps to Resource.loading and false
        // to a Unit success.
        if (value) dashboardState.postValue(Resource.loading())
        else dashboardState.postValue(Resource.success(Unit))
    }

    /**
     * Clearing here only ends the loading state, which is what the failure paths of onTermsClicked
     * and revokeTerms call it for.
     */
    override fun onDataCleared() {
        postLoadingState(false)
    }

}
