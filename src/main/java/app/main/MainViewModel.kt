package app.main

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.repository.AppSessionState
import app.repository.AuthTokenApi
import app.viewmodel.CoroutineViewModel
import com.evdavel.dalratia.ui.main.MainActivityState
import data.prefs.PreferenceStore
import kotlinx.coroutines.launch

/**
 * The activity's view model: loads the remote configuration into the session and keeps the state
 * the activity saves and restores.
 */
class MainViewModel(
    app: Application,
    private val sessionRepository: AppSessionState,
    private val remoteConfigRepository: AuthTokenApi,
    private val sharedPreferencesManager: PreferenceStore
) : CoroutineViewModel(app) {

    private var isAppPaused = false
    private var shouldSkipPinLogin = false

    fun fetchRemoteConfig() {
        viewModelScope.launch {
            remoteConfigRepository.refreshToken().collect { config ->
                config?.let { sessionRepository.setConfig(it) }
            }
        }
    }

    fun applyState(state: MainActivityState?) {
        sessionRepository.setAuthenticated(state?.isUserAuthenticated ?: false)
        isAppPaused = state?.isAppPaused ?: false
        shouldSkipPinLogin = state?.shouldSkipPinLogin ?: false
    }

    fun createState(): MainActivityState =
        MainActivityState(sessionRepository.isAuthenticated, isAppPaused, shouldSkipPinLogin)

    fun recordPause() {
        isAppPaused = true
        sessionRepository.setLastFetchTime(System.currentTimeMillis())
    }

    fun onAppResumed() {
        isAppPaused = false
        // Back within 15 s: the time in the foreground does not count towards the PIN re-lock.
        if (!sessionRepository.isStale) sessionRepository.markInUse()
    }

    /**
     * Reads and clears the flag a browse payment leaves behind, so it opens the login only once.
     */
    fun consumeFromBrowsing(): Boolean {
        val fromBrowsing = sharedPreferencesManager.prefs.getBoolean("from_browsing", false)
        if (fromBrowsing) {
            sharedPreferencesManager.put("from_browsing", false)
        }
        return fromBrowsing
    }
}
