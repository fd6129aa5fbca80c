/*
 * Closed set of splash states: maintenance text, app info text, or dismissed.
 */
package com.evdavel.dalratia.ui.splash

internal sealed class SplashState {
    data class MaintenanceMessage(val message: String) : SplashState()
    data class AppInfoMessage(val message: String) : SplashState()
    object Dismissed : SplashState()
}
