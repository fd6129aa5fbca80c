/*
 * Wraps Firebase Analytics so that ordinary events go out only with the user's consent, which is
 * stored as a LoggingConsent name under one key in the injected preference store. The enable and
 * disable methods write that key, getEventLoggingState reads it back, and logEvent checks it
 * before each send, while logCrash sends directly.
 */
package com.evdavel.dalratia

import analytics.AnalyticsBase
import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import data.prefs.LoggingConsent
import data.prefs.PreferenceStore

class AnalyticsManager(app: Application) : AnalyticsBase() {
    /**
     * This field is injected, so every consent method throws if it is called before injection has
     * filled it.
     */
    @Inject
    lateinit var sharedPreferencesManager: PreferenceStore

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(app.applicationContext)

    init {
        analytics.setAnalyticsCollectionEnabled(true)
    }

    override fun enableEventLogging() {
        sharedPreferencesManager.put(CAN_LOG_EVENTS, LoggingConsent.CAN_LOG_EVENTS)
    }

    override fun disableEventLogging() {
        sharedPreferencesManager.put(CAN_LOG_EVENTS, LoggingConsent.CAN_NOT_LOG_EVENTS)
    }

    val loggingConsent: LoggingConsent get() = getEventLoggingState()

    /**
     * A missing key or a null string falls back to WAITING_FOR_RESPONSE, while a stored string
     * that is not an enum name makes valueOf throw.
     */
    override fun getEventLoggingState(): LoggingConsent {
        return LoggingConsent.valueOf(
            sharedPreferencesManager.prefs.getString(
                CAN_LOG_EVENTS,
                LoggingConsent.WAITING_FOR_RESPONSE.name
            ) ?: LoggingConsent.WAITING_FOR_RESPONSE.name
        )
    }

    override fun logCrash(e: Exception) {
        val params = Bundle().apply {
            putString("error", e.toString())
        }
        analytics.logEvent("Crash", params)
    }

    override fun logEvent(category: String, bundle: Bundle?) {
        if (getEventLoggingState() == LoggingConsent.CAN_LOG_EVENTS)
            analytics.logEvent(category, bundle)
    }

    companion object {
        private const val CAN_LOG_EVENTS = "can_log_events"
    }

}
