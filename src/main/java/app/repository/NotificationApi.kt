package app.repository

import com.evdavel.dalratia.domain.models.BrowseScreen

/**
 * Turns notifications on or off; the result is the list of browse screens.
 */
interface NotificationApi
{
  suspend fun setNotificationsEnabled(areEnabled: Boolean): Collection<BrowseScreen>
}
