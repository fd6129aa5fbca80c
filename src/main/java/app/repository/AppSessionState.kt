/*
 * Holds in-memory session flags plus a last-fetch timestamp that drives staleness, and exposes the
 * remote config as a StateFlow. The flags are plain fields set only through the setter-style
 * methods, with no synchronization of their own. isReady combines authentication, loading and
 * staleness. lastFetchTime starts at Long.MIN_VALUE, so the state counts as stale until a time is
 * set.
 */
package app.repository

import com.evdavel.dalratia.domain.models.RemoteConfigData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AppSessionState {
    private var authenticated = false
    private var loaded = false
    private var valid = false
    private var refreshing = false
    private var forced = false
    private var lastFetchTime = Long.MIN_VALUE
    private val configState = MutableStateFlow(RemoteConfigData())
    val configFlow: StateFlow<RemoteConfigData>

    val isRefreshing: Boolean get() = refreshing
    val isValid: Boolean get() = valid
    val isForced: Boolean get() = forced
    /**
     * A Long.MIN_VALUE fetch time short-circuits before the addition. Otherwise, for example, a
     * fetch time of 1 000 000 ms stays fresh until the clock passes 1 015 000.
     */
    val isStale: Boolean
        get() = lastFetchTime == Long.MIN_VALUE || System.currentTimeMillis() > lastFetchTime + TimeUnit.SECONDS.toMillis(
            15L)
    val isLoaded: Boolean get() = loaded
    val isAuthenticated: Boolean get() = authenticated
    /**
     * This is true only while the session is stale as well as authenticated and loaded.
     */
    val isReady: Boolean get() = authenticated && loaded && isStale

    init {
        configFlow = configState
    }

    fun finishRefreshing() {
        refreshing = false
    }

    /**
     * valid, refreshing, lastFetchTime and the config flow keep their values.
     */
    fun clearSession() {
        authenticated = false
        loaded = false
        forced = false
    }

    fun startRefreshing() {
        refreshing = true
    }

    fun forceRefresh() {
        forced = true
    }

    fun setLastFetchTime(time: Long) {
        lastFetchTime = time
    }

    /** In use in the foreground: stale again only 15 s after the app next goes to the background. */
    fun markInUse() {
        // lastFetchTime + 15 000 then equals Long.MAX_VALUE exactly, so the addition cannot
        // overflow and the clock can never make isStale true. Only setLastFetchTime ends this.
        lastFetchTime = Long.MAX_VALUE - TimeUnit.SECONDS.toMillis(15L)
    }

    fun setValid(value: Boolean) {
        valid = value
    }

    fun setAuthenticated(value: Boolean) {
        authenticated = value
    }

    fun setConfig(configData: RemoteConfigData) {
        configState.value = configData
    }

    fun setLoaded(value: Boolean) {
        // While valid is true, loaded is stored as false whatever value is passed.
        loaded = if (valid) false else value
    }
}
