package analytics

import android.os.Bundle
import data.prefs.LoggingConsent

/**
 * Event logging with the user's consent, implemented by AnalyticsManager.
 */
abstract class AnalyticsBase {
    abstract fun enableEventLogging()

    abstract fun disableEventLogging()

    abstract fun getEventLoggingState(): LoggingConsent

    abstract fun logCrash(e: Exception)

    abstract fun logEvent(category: String, bundle: Bundle?)
}
