package app.repository

import app.resource.Resource

/**
 * A single call that yields a redirect token.
 */
interface CriminalRecordApi
{
  suspend fun getCriminalRecordRedirectToken(): Resource<*>
}
