/*
 * Drives the splash screen. checkVersion fetches the required and optional versions within a
 * 3-second timeout. It then raises a required-update event, an optional-update event, or starts
 * the remote-config fetch. From the fetched config it queues non-blank maintenance and info
 * messages, plus a consent step while logging consent is still pending. navigateNext removes one
 * queued step per call and emits it as a UI event; once the queue is empty it posts the config. A
 * timeout or RuntimeExecutionException falls back to posting the config value that configFlow
 * currently holds.
 */
package com.evdavel.dalratia.ui.splash

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.RuntimeExecutionException
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.domain.models.RemoteConfigData
import dagger.hilt.android.lifecycle.HiltViewModel
import app.input.isVersionLower
import app.input.ErrorInfo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.model.InfoMessage
import data.prefs.LoggingConsent
import app.repository.AppInfoRepository
import app.repository.AppSessionState
import app.resource.Resource
import app.response.OneShotValue
import app.viewmodel.HandlerViewModel

@HiltViewModel
class SplashViewModel @Inject constructor(
    app: Application,
    private val repository: AppInfoRepository,
    val sessionRepository: AppSessionState
) : HandlerViewModel(app, Handler(Looper.getMainLooper())) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Read once at construction, so shouldShowWelcome never sees later changes to isForced.
     */
    private val hasSession: Boolean = sessionRepository.isForced
    private val configLiveData = MutableLiveData<OneShotValue<RemoteConfigData>>()
    val configLiveDataForUi: LiveData<OneShotValue<RemoteConfigData>> get() = configLiveData
    private val requiredUpdateLiveData = MutableLiveData<OneShotValue<Unit>>()
    val requiredUpdateLiveDataForUi: LiveData<OneShotValue<Unit>> get() = requiredUpdateLiveData
    private val optionalUpdateLiveData = MutableLiveData<OneShotValue<Unit>>()
    val optionalUpdateLiveDataForUi: LiveData<OneShotValue<Unit>> get() = optionalUpdateLiveData
    private val loadingLiveData = MutableLiveData<Resource<Any?>>()
    val loadingState: LiveData<Resource<Any?>> get() = loadingLiveData
    /**
     * Holds the pending splash steps in display order; queueMessages fills it and navigateNext
     * drains it one step per call.
     */
    private val messageQueue = ArrayDeque<SplashState>()

    class NavigateEvent : OneShotValue<Unit>(Unit)
    class MessageEvent(val infoMessage: InfoMessage) : OneShotValue<InfoMessage>(infoMessage)
    class ContinueEvent : OneShotValue<Unit>(Unit)

    /**
     * Clears the queue first, so a repeated fetch never duplicates steps. The order is always
     * maintenance, info, then consent. For example, a blank maintenance text, info "x" and pending
     * consent give [AppInfoMessage("x"), Dismissed]. Whitespace-only texts are skipped because of
     * trim.
     */
    private fun queueMessages(config: RemoteConfigData) {
        messageQueue.clear()
        if (config.maintenanceMessage.trim().isNotEmpty()) {
            messageQueue.addLast(SplashState.MaintenanceMessage(config.maintenanceMessage))
        }
        if (config.appInfoMessage.trim().isNotEmpty()) {
            messageQueue.addLast(SplashState.AppInfoMessage(config.appInfoMessage))
        }
        if (analyticsManager.getEventLoggingState() == LoggingConsent.WAITING_FOR_RESPONSE) {
            messageQueue.addLast(SplashState.Dismissed)
        }
    }

    /**
     * Posts whatever configFlow holds right now without waiting for a new emission.
     */
    private fun postDefaultConfig() {
        configLiveData.value = OneShotValue(sessionRepository.configFlow.value)
    }

    /**
     * Each call consumes at most one step and clears the loading state before emitting a message
     * or continue event. An empty queue posts the config, which ends the sequence.
     */
    private fun navigateNext() {
        when (val state = messageQueue.removeFirstOrNull()) {
            is SplashState.MaintenanceMessage -> {
                loadingLiveData.value = null
                postEvent(MessageEvent(InfoMessage(false, state.message)))
            }
            is SplashState.AppInfoMessage -> {
                loadingLiveData.value = null
                postEvent(MessageEvent(InfoMessage(true, state.message)))
            }
            SplashState.Dismissed -> {
                loadingLiveData.value = null
                postEvent(ContinueEvent())
            }
            null -> postDefaultConfig()
        }
    }

    private fun fetchRemoteConfig() {
        loadingLiveData.postValue(Resource.loading())
        viewModelScope.launch {
            try {
                // Takes only the first value from configFlow; later emissions do not rebuild the
                // queue.
                val config = sessionRepository.configFlow.first()
                queueMessages(config)
                navigateNext()
            } catch (e: RuntimeExecutionException) {
                // Only RuntimeExecutionException is caught here, and the fallback skips all queued
                // messages.
                postDefaultConfig()
            }
        }
    }

    /**
     * Installed only on checkVersion's coroutine. It turns an uncaught failure into an error
     * resource for loadingState and passes that error's message to postError.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        val resource = translateError(throwable = throwable)
        loadingLiveData.value = resource
        postError(resource.exception?.message)
    }

    /**
     * Called by the UI after it has handled a message or continue event, to advance to the next
     * queued step.
     */
    fun proceed() {
        navigateNext()
    }

    fun checkVersion() {
        viewModelScope.launch(exceptionHandler) {
            loadingLiveData.postValue(Resource.loading())
            try {
                // The timeout covers the repository call and the branch after it. On expiry the
                // update checks are skipped and the current config is posted.
                withTimeout(3000L) {
                    val versionResourceState = repository.getRequiredVersion()

                    val data = versionResourceState.data
                    if (data != null) {
                        // The response holds the required version first, the optional version
                        // second.
                        val (requiredVersion, optionalVersion) = data
                        loadingLiveData.postValue(versionResourceState)
                        // The required check wins; the optional check runs only if the required
                        // one does not fire. The config fetch starts only when neither fires.
                        if (isVersionLower("2.0.385", requiredVersion)) {
                            requiredUpdateLiveData.value = OneShotValue(Unit)
                        } else if (isVersionLower("2.0.385", optionalVersion)) {
                            optionalUpdateLiveData.value = OneShotValue(Unit)
                        } else {
                            loadRemoteConfigEntry()
                        }
                    } else {
                        // With no version data, an error resource is posted and no update or
                        // config step follows.
                        loadingLiveData.postValue(Resource.error(10, ErrorInfo()))
                    }
                }
            } catch (e: TimeoutCancellationException) {
                postDefaultConfig()
            }
        }
    }

    /**
     * Dismissed is always queued last, so after either consent choice nothing is left and the
     * config is posted directly.
     */
    fun onDeclineTracking() {
        analyticsManager.disableEventLogging()
        postDefaultConfig()
    }

    fun onAcceptTracking() {
        analyticsManager.enableEventLogging()
        postDefaultConfig()
    }

    fun isNotStale(): Boolean = !sessionRepository.isStale

    /**
     * True only when the user is authenticated and isForced was false at construction.
     */
    fun shouldShowWelcome(): Boolean = !hasSession && sessionRepository.isAuthenticated

    fun emitNavigate() = postEvent(NavigateEvent())

    fun clearSession() { sessionRepository.forceRefresh() }

    fun loadRemoteConfigEntry() = fetchRemoteConfig()

}
