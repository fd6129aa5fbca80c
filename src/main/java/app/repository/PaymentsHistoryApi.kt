package app.repository

import app.resource.Resource

/**
 * queryPayments takes two positional strings, while the history fetch takes none.
 */
interface PaymentsHistoryApi
{
  suspend fun getPaymentsHistory(): Resource<*>

  suspend fun queryPayments(sessionId: String, userId: String): Resource<*>
}
