package app.repository

import app.model.ContactInfoResult
import app.resource.Resource

/**
 * The contact-details lookup of [AppInfoRepository].
 */
interface ContactApi
{
  suspend fun getContactDetails(): Resource<ContactInfoResult>
}
