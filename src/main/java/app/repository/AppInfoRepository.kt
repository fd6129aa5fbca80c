package app.repository

import app.model.RequiredVersionResponse
import app.resource.Resource

/**
 * Both lookups are suspend calls; the contact lookup comes from [ContactApi].
 */
interface AppInfoRepository : ContactApi
{
  suspend fun getRequiredVersion(): Resource<RequiredVersionResponse>
}
