/*
 * Backs the dashboard screen by turning repository calls and stored preferences into LiveData and
 * SharedFlow signals that the UI observes. On creation it watches the signed-in user and sends one
 * of three things: a terms event, a biometric prompt, or a one-time request to turn on
 * notifications. Loading state from three sources is merged into one mediator stream. Institution
 * details are fetched on demand and kept in an in-memory map keyed by id. Logout and the profile
 * call both read the stored alarms and cancel them before clearing the session.
 */
package com.evdavel.dalratia.ui.dashboard

import app.tax3.VelneVexScheduler
import android.app.Application
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import com.evdavel.dalratia.domain.models.InstitutionDetails
import com.evdavel.dalratia.domain.models.payment.PaymentSummaryData
import app.response.OneShotValue
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.model.OperationResult
import app.model.ConflictFailure
import app.dalratia.reference.PaymentRepository
import data.prefs.PreferenceStore
import app.repository.AlarmApi
import app.repository.AppSessionState
import app.repository.PaymentApi
import app.resource.Resource
import app.theme.ThemeManager
import app.input.BiometricHelper
import app.input.ErrorInfo

class DashboardViewModel(
  app: Application,
  private val loginRepository: PaymentApi,
  private val repository: PaymentRepository,
  private val sessionRepository: AppSessionState,
  private val sharedPreferencesManager: PreferenceStore,
  private val alarmsScheduler: VelneVexScheduler,
  private val alarmsRepository: AlarmApi,
  private val themeUtil: ThemeManager
) : BaseViewModel(app, sessionRepository, loginRepository) {

  private val application: Application = app
  private val pageLoadedEvent = MutableLiveData<OneShotValue<Unit>>()
  private val rejectEvent = MutableLiveData<OneShotValue<Unit>>()
  private val refreshEvent = MutableLiveData<OneShotValue<Unit>>()
  private val biometricPromptEvent = MutableLiveData<OneShotValue<Unit>>()
  private val homeEvent = MutableLiveData<OneShotValue<Unit>>()
  private val detailsState = MutableLiveData<OneShotValue<InstitutionDetails?>>()
  private val notificationEvent = MutableLiveData<OneShotValue<Unit>>()
  private val listState = MutableLiveData<OneShotValue<Unit>>()
  private val logoutRequest = MutableLiveData<OneShotValue<Unit>>()
  private val notificationsState = MutableLiveData<OneShotValue<Unit>>()

  /**
   * State to manage loader visibility
   */
  private val loadingState = MutableLiveData<Resource<*>>()

  /**
   * Coroutine exception handler that handles errors from repositories
   */
  private val deleteAccountHandler = CoroutineExceptionHandler { _, throwable ->
    val result = translateError(throwable = throwable)
    loadingState.value = result
    errorState.value = translateToEvent(result.exception?.message)
  }

  private val errorState = MutableLiveData<OneShotValue<String>>()
  private val errorMessage = MutableLiveData<OneShotValue<String>>()
  private val bannerMessage = MutableLiveData<OneShotValue<String>>()
  private val profileMessage = MutableLiveData<OneShotValue<String>>()
  private val dialogMessage = MutableLiveData<OneShotValue<String>>()
  private val errorTextState = MutableLiveData<OneShotValue<String>>()
  private val refreshState = MutableLiveData<OneShotValue<Unit>>()
  private val dashboardRefresh = MutableLiveData<OneShotValue<Unit>>()
  private val institutionsState = MutableLiveData<OneShotValue<PaymentSummaryData>>()
  private val profileState = MutableLiveData<OneShotValue<Unit>>()

  val authFlow = MutableSharedFlow<OneShotValue<Unit>>()

  /**
   * Starts as an empty map. A key can map to null when a fetch returned no details, and
   * loadInstitution treats that entry as a miss.
   */
  private val institutionCache = MutableLiveData<HashMap<Int, InstitutionDetails?>>(HashMap())

  /**
   * Whichever of the three sources emits last sets the value, so a loading value from one source
   * can be replaced by a success from another.
   */
  private val mediator = MediatorLiveData<Resource<*>>().apply {
    addSource(loadingState) { value = it }
    addSource(dashboardState) { value = it }
    addSource(eventsData) { value = it }
  }

  /**
   * WhileSubscribed(5000) keeps the upstream alarm flow alive for five seconds after the last
   * collector leaves. The list stays empty until the first real emission.
   */
  private val eventFlow = alarmsRepository.alarmsFlow().stateIn(
    viewModelScope,
    SharingStarted.WhileSubscribed(5000),
    emptyList()
  )

  /**
   * Starts true. Only postInstitutionsFlag changes it.
   */
  private val biometricEnabled = MutableLiveData<Boolean>(true)

  init {
    // Setting success(null) first gives the mediator a non-loading value before any request runs.
    viewModelScope.launch {
      dashboardState.postValue(Resource.success(null))
      // The check runs again on every emission of the user. A user with acceptTermeni == 0 gets
      // the terms event. Everyone else, including a null user, goes through the biometric check.
      loginState.collect { user ->
        if (user != null && user.acceptTermeni == 0) {
          postEvent(TermsEvent())
        } else {
          checkBiometricPrompt()
        }
      }
    }
  }

  val listLiveData: LiveData<OneShotValue<Unit>> get() = listState

  val dashboardRefreshLiveData: LiveData<OneShotValue<Unit>> get() = dashboardRefresh

  val mediatorLiveData: LiveData<Resource<*>> get() = mediator

  val biometricPromptLiveData: LiveData<OneShotValue<Unit>> get() = biometricPromptEvent

  val refreshLiveData: LiveData<OneShotValue<Unit>> get() = refreshEvent

  val rejectState: LiveData<OneShotValue<Unit>> get() = rejectEvent

  val profileMessageLiveData: LiveData<OneShotValue<String>> get() = profileMessage

  val errorLiveData: LiveData<OneShotValue<String>> get() = errorState

  val notificationLiveData: LiveData<OneShotValue<Unit>> get() = notificationEvent

  val snackbarLiveData: LiveData<OneShotValue<String>> get() = dialogMessage

  val notificationsLiveDataProperty: LiveData<OneShotValue<Unit>> get() = notificationsState

  val detailsLiveData: LiveData<OneShotValue<InstitutionDetails?>> get() = detailsState

  val bannerLiveData: LiveData<OneShotValue<String>> get() = bannerMessage

  val errorMessageLiveData: LiveData<OneShotValue<String>> get() = errorMessage

  val errorTextLiveData: LiveData<OneShotValue<String>> get() = errorTextState

  val goHomeLiveData: LiveData<OneShotValue<Unit>> get() = homeEvent

  val biometricLiveData: LiveData<Boolean> get() = biometricEnabled

  val pageEvents: LiveData<OneShotValue<Unit>> get() = pageLoadedEvent

  val refreshStateLiveData: LiveData<OneShotValue<Unit>> get() = refreshState

  val authFlowProperty: SharedFlow<OneShotValue<Unit>> get() = authFlow

  val notificationsLiveData: LiveData<OneShotValue<Unit>> get() = notificationsState

  /**
   * This getter exposes logoutRequest, which is set by emitLogoutRequest.
   */
  val loadingLiveData: LiveData<OneShotValue<Unit>> get() = logoutRequest

  val pageLoadedLiveData: LiveData<OneShotValue<Unit>> get() = pageLoadedEvent

  /**
   * This getter returns the same biometricPromptEvent as biometricPromptLiveData.
   */
  val termsLiveData: LiveData<OneShotValue<Unit>> get() = biometricPromptEvent

  val detailsStateLiveData: LiveData<OneShotValue<InstitutionDetails?>> get() = detailsState

  val apiErrorLiveData: LiveData<OneShotValue<String>> get() = errorMessage

  @Suppress("UNCHECKED_CAST")
  val messageLiveData: LiveData<OneShotValue<String>> get() = getMessages() as LiveData<OneShotValue<String>>

  val profileLiveData: LiveData<OneShotValue<Unit>> get() = profileState

  val institutionsLiveData: LiveData<OneShotValue<PaymentSummaryData>> get() = institutionsState

  /**
   * Guards against overlapping syncs. It is reset in finally, so a failed sync can be retried.
   */
  private var alarmSyncRunning = false

  private fun syncAlarmsIfSessionValid() {
    // Runs at most once per loaded session. setLoaded(true) comes only after handleMissedAlarms
    // returns, so a throw leaves the session unloaded and a later call tries again.
    if (sessionRepository.isLoaded || alarmSyncRunning) {
      return
    }
    alarmSyncRunning = true
    viewModelScope.launch {
      try {
        alarmsRepository.handleMissedAlarms()
        sessionRepository.setLoaded(true)
      } finally {
        alarmSyncRunning = false
      }
    }
  }

  /**
   * On success, cancels the alarms and clears the local session, then signals completion.
   */
  private suspend fun handleLoginResult(result: OperationResult?) {
    // For a null result the loader shows error code 10. In fetchUserProfile that value is then
    // overwritten by the full result.
    if (result == null) {
      loadingState.value = Resource.error<Any>(10, ErrorInfo())
      return
    }
    // Any non-success result only posts its message. Alarms and the session are left untouched.
    if (result !is OperationResult.Success) {
      errorState.value = OneShotValue(result.message)
      return
    }
    // Reads the stored alarm list once, while the user is still signed in.
    alarmsRepository.alarmsFlow().first().let { alarms ->
      alarmsScheduler.cancelAlarms(alarms)
      // Clearing the biometric flag means the next sign-in runs checkBiometricPrompt again and can
      // show the prompt.
      sharedPreferencesManager.put("BIOMETRIC_OPTION", false)
      themeUtil.resetToSystemDefault()
      loginRepository.fetchBalance()
      sessionRepository.clearSession()
      sessionRepository.setValid(false)
      listState.value = OneShotValue(Unit)
    }
  }

  private fun emitBiometricPrompt() {
    biometricPromptEvent.value = OneShotValue(Unit)
  }

  private fun checkBiometricPrompt() {
    val isOptionSet = sharedPreferencesManager.prefs.getBoolean("BIOMETRIC_OPTION", false)
    // The prompt is shown only when the user has not yet chosen and the device supports
    // biometrics. In every other case the flow goes straight to the notifications step.
    if (isOptionSet || !BiometricHelper.isBiometricAvailable(application.applicationContext)) {
      ensureNotificationsActive()
    } else {
      emitBiometricPrompt()
    }
  }

  private fun ensureNotificationsActive() {
    val notificationsEnabled =
      sharedPreferencesManager.prefs.getBoolean("ACTIVATE_NOTIFICATIONS", false)
    // The flag is written before the event is posted, so the request fires only the first time the
    // stored value is false. Later calls do nothing.
    if (!notificationsEnabled) {
      sharedPreferencesManager.put("ACTIVATE_NOTIFICATIONS", true)
      notificationsState.postValue(OneShotValue(Unit))
    }
  }

  private suspend fun emitAuthEvent() = authFlow.emit(OneShotValue(Unit))

  private fun loadInstitutionDetails(institutionId: Int) {
    viewModelScope.launch(exceptionHandler) {
      dashboardState.value = Resource.loading<Any>()
      val result = repository.getInstitutions(institutionId, false)

      // Anything other than a ConflictFailure payload, including null data, ends with error code
      // 10. In that case nothing is cached.
      val response = result.data as? ConflictFailure
      if (response == null) {
        dashboardState.value = Resource.error<Any>(10, ErrorInfo())
        return@launch
      }

      // A non-list payload, or one with no InstitutionDetails, gives an empty list. Then null is
      // cached and posted, so the next loadInstitution for that id fetches again.
      val checkpoints = (response.data as? List<*>)?.filterIsInstance<InstitutionDetails>() ?: emptyList()
      institutionCache.value?.put(institutionId, checkpoints.firstOrNull())
      detailsState.value = OneShotValue(checkpoints.firstOrNull())
      // The full result is set last, so the loader stays in loading until the details event has
      // been posted.
      dashboardState.value = result
    }
  }

  fun setBiometricOption(isTermsAccepted: Boolean) {
    // BIOMETRIC_OPTION is written only after setRememberCard resumes. ensureNotificationsActive
    // runs right away, without waiting for that write.
    viewModelScope.launch {
      loginRepository.setRememberCard(isTermsAccepted)
      sharedPreferencesManager.put("BIOMETRIC_OPTION", true)
    }
    ensureNotificationsActive()
  }

  fun logout() {
    viewModelScope.launch {
      // Cookies are cleared first, so web content shown later does not keep the old login.
      CookieManager.getInstance().removeAllCookies {}
      themeUtil.resetToSystemDefault()
      // As in handleLoginResult, the stored alarm list is read once before the user is cleared.
      alarmsRepository.alarmsFlow().first().let { alarms ->
        alarmsScheduler.cancelAlarms(alarms)
        loginRepository.fetchBalance()
        sessionRepository.clearSession()
        sessionRepository.setValid(false)
        sharedPreferencesManager.put("BIOMETRIC_OPTION", false)
        // This list event is the same signal that handleLoginResult sends after its clean-up.
        emitListEvent()
      }
    }
  }

  /** Retry after an error sheet: the terms check runs again for the signed-in user. */
  fun loadUserAndCheckTerms() {
    val user = loginState.value
    // Unlike the init collector, this reads the current user once and has no biometric fallback.
    // With accepted terms or no user, it does nothing.
    if (user != null && user.acceptTermeni == 0) {
      postEvent(TermsEvent())
    }
  }

  fun emitHomeNavigation() = emitGoHome()

  fun emitDashboardRefresh() = refreshDashboard()

  fun showMessage(message: String) = postMessage(message)

  fun emitLogoutRequest() {
    logoutRequest.value = OneShotValue(Unit)
  }

  fun emitListEvent() {
    listState.value = OneShotValue(Unit)
  }

  fun emitNavigateEvent() {
    postEvent(NavigateEvent())
  }

  fun emitSignal() {
    // emit suspends until SharedFlow subscribers take the value, so it runs in a coroutine rather
    // than on the caller's thread.
    viewModelScope.launch { emitAuthEvent() }
  }

  fun toggleBiometric(isTermsAccepted: Boolean) {
    // True triggers the once-per-session missed-alarm sync. False only reloads the alarms.
    if (isTermsAccepted) {
      syncAlarmsIfSessionValid()
    } else {
      viewModelScope.launch { alarmsRepository.loadAlarms() }
    }
  }

  fun emitRefresh() {
    refreshEvent.value = OneShotValue(Unit)
  }

  fun emitRejectEvent() {
    rejectEvent.value = OneShotValue(Unit)
  }

  fun postProfileMessage(message: String) {
    profileMessage.value = OneShotValue(message)
  }

  fun emitNotificationEvent() {
    notificationEvent.value = OneShotValue(Unit)
  }

  fun postSnackbar(message: String) {
    dialogMessage.value = OneShotValue(message)
  }

  fun loadInstitution(institutionId: Int) {
    val cache = institutionCache.value
    // A hit needs a stored non-null value. For example, after id 7 was cached as null, calling
    // loadInstitution(7) fetches again instead of posting null.
    if (cache != null && cache.isNotEmpty() && cache.containsKey(institutionId) && cache[institutionId] != null) {
      detailsState.value = OneShotValue(cache[institutionId]!!)
    } else {
      loadInstitutionDetails(institutionId)
    }
  }

  fun postBanner(message: String?) {
    bannerMessage.value = translateToEvent(message)
  }

  fun postErrorMessage(message: String) {
    errorMessage.value = OneShotValue(message)
  }

  fun postErrorText(message: String) {
    errorTextState.value = OneShotValue(message)
  }

  fun emitGoHome() {
    homeEvent.value = OneShotValue(Unit)
  }

  fun emitPageLoaded() {
    pageLoadedEvent.value = OneShotValue(Unit)
  }

  /**
   * Each refresh also tries the alarm sync. After the session is marked loaded, that sync returns
   * at once.
   */
  fun refreshDashboard() {
    dashboardRefresh.value = OneShotValue(Unit)
    syncAlarmsIfSessionValid()
  }

  fun emitRefreshState() {
    refreshState.value = OneShotValue(Unit)
  }

  fun clearSessionProperty() {
    sessionRepository.clearSession()
  }

  fun postInstitutionsFlag(value: Boolean) {
    biometricEnabled.value = value
  }

  /** Whether the quick-browse licence-plate disclaimer was accepted in this session. */
  var isLicenseIdsDisclaimerAccepted = false
    /**
     * Kept only in memory, so it resets to false whenever this ViewModel is created again.
     */
    private set

  fun acceptLicenseIdsDisclaimer() {
    isLicenseIdsDisclaimerAccepted = true
  }

  fun fetchUserProfile() {
    viewModelScope.launch(deleteAccountHandler) {
      // With no signed-in user, the call stops before the loader is shown.
      val user = loginState.value ?: return@launch
      val email = user.email
      val identifier = user.identifier
      loadingState.value = Resource.loading<Any>()
      // A null email or identifier throws here before the request. The handler then turns that
      // throw into the loader and error state.
      val result = userProfileRepository.register(email!!, identifier!!)
      // Clean-up runs before the loader is updated, so the screen leaves loading only after the
      // session has been cleared.
      handleLoginResult(result.data)
      loadingState.value = result
    }
  }

  /**
   * Each of these subclasses wraps a fixed payload so it can be passed to postEvent as a distinct
   * type.
   */
  class NavigateEvent : OneShotValue<Unit>(Unit)

  class MessageEvent(val message: String) : OneShotValue<String>(message)

  class TermsEvent : OneShotValue<Unit>(Unit)
}
