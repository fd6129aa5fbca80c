package data.prefs

/**
 * The user's answer to the analytics consent question, stored by name in [PreferenceStore].
 */
enum class LoggingConsent {
    CAN_LOG_EVENTS,
    CAN_NOT_LOG_EVENTS,
    WAITING_FOR_RESPONSE
}
