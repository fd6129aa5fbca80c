/*
 * Reads Firebase Remote Config and exposes it as a flow. refreshToken fetches and activates the
 * config, builds one RemoteConfigData from the activated values and emits it. The flow then stays
 * open until its collector cancels. If the fetch or the build throws, nothing is emitted, but the
 * flow still stays open.
 */
package app.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.evdavel.dalratia.domain.models.RemoteConfigData
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

class RemoteConfigSourceImpl(private val firebaseRemoteConfig: FirebaseRemoteConfig) : AuthTokenApi {
    /**
     * This runs after activation, so the getters see freshly activated values. Keys that are not
     * set yield Remote Config's static defaults.
     */
    private fun buildConfigData(): RemoteConfigData {
        val maintenanceMessage = firebaseRemoteConfig.getString("maintenance_message")
        val appInfoMessage = firebaseRemoteConfig.getString("app_info_message")
        val isMarketingBannerOn = firebaseRemoteConfig.getBoolean("is_marketing_banner_on")
        val isRovignetteEnabled = firebaseRemoteConfig.getBoolean("legal_entity_rovignette_enabled")
        val isAnafEnabled = firebaseRemoteConfig.getBoolean("legal_entity_anaf_enabled")
        val isQuickBrowsingEnabled = firebaseRemoteConfig.getBoolean("is_quick_browsing_enabled")
        val isAuthenticatedLicensePlate = firebaseRemoteConfig.getBoolean("ff_authenticated_license_plate")
        val isPaymentTemplates = firebaseRemoteConfig.getBoolean("ff_payment_templates")
        // The arguments are positional, so their order must match the RemoteConfigData
        // constructor.
        return RemoteConfigData(maintenanceMessage,
            appInfoMessage,
            isMarketingBannerOn,
            isRovignetteEnabled,
            isAnafEnabled,
            isQuickBrowsingEnabled,
            isAuthenticatedLicensePlate,
            isPaymentTemplates)
    }

    override suspend fun refreshToken() = callbackFlow<RemoteConfigData?> {
        try {
            // await suspends until the task completes and throws if it fails, which skips the
            // trySend.
            firebaseRemoteConfig.fetchAndActivate().await()
            trySend(buildConfigData())
        } catch (e: Exception) {
            // Ignore
        }
        // Without awaitClose, callbackFlow throws IllegalStateException once the block finishes.
        awaitClose { close() }
    }
}
