package app.repository

import com.evdavel.dalratia.domain.models.RemoteConfigData
import kotlinx.coroutines.flow.Flow

/**
 * A single token refresh call whose result comes back as a flow.
 */
interface AuthTokenApi
{
  suspend fun refreshToken(): Flow<RemoteConfigData?>
}
