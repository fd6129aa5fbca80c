package com.evdavel.dalratia.ui.splash

/**
 * Splash display states: a maintenance message, an app info message, or dismissed.
 */
internal sealed class SplashState {
    data class DisplayMaintenanceMessage(val message: String) : SplashState()
    data class DisplayAppInfoMessage(val message: String) : SplashState()
    object Dismissed : SplashState()
}
