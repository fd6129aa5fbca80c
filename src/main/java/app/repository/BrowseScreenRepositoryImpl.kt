/*
 * Builds the browse screens for the current user from a JSON string given at construction. Entries
 * are filtered by user type, by the firm feature flags and by the notifications switch, then each
 * one is mapped to a BrowseScreen.
 */
package app.repository

import kotlinx.coroutines.flow.first as r
import app.mapping.BrowseScreenMapper
import app.settings.UserRepository
import com.google.gson.Gson
import com.evdavel.dalratia.common.models.BrowseScreenResponseEntity
import com.evdavel.dalratia.domain.models.BrowseScreen
import com.evdavel.dalratia.domain.models.payment.UserType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class BrowseScreenRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val userManager: UserRepository,
    private val screensJson: String,
    sessionRepository: AppSessionState,
    private val browseMapper: BrowseScreenMapper,
) : NotificationApi {

    /**
     * The flags are read once from the config's current value when the repository is built, so
     * later config changes never reach this map.
     */
    private val featureFlags: Map<String, Boolean> = mapOf(
        "screen_name_anaf" to sessionRepository.configFlow.value.firmAnafEnabled,
        "screen_name_road_tax" to sessionRepository.configFlow.value.firmRovignetteEnabled,
    )

    /**
     * A screen missing from the map, or a null name, counts as enabled.
     */
    private fun isScreenEnabled(screen: String?): Boolean = featureFlags[screen] ?: true

    override suspend fun setNotificationsEnabled(areEnabled: Boolean): Collection<BrowseScreen> =
        withContext(ioDispatcher) {
            // Waits for the first user value; with no user, the result is empty.
            val current = userManager.userFlow.r() ?: return@withContext emptyList()
            val serverList = Gson()
                .fromJson(screensJson, Array<BrowseScreenResponseEntity>::class.java)
                .toList()

            serverList
                .filter { it.personType.contains(current.userType) }
                .filter {
                    // Only firm users are checked against the flags: a firm user with
                    // firmAnafEnabled false loses screen_name_anaf, while other user types keep
                    // it.
                    current.userType != UserType.Firm.value || isScreenEnabled(it.screenResName)
                }
                .filter {
                    it.screenResName != "screen_name_data_access" || areEnabled
                }
                .map(browseMapper::toBrowseScreen)
        }
}
