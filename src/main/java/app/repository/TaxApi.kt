package app.repository

import app.model.AuthResult
import app.resource.Resource

/**
 * Tax and fine calls. submitTaxForm takes four positional strings, so callers must keep their
 * order.
 */
interface TaxApi
{
  suspend fun fetchFines(): String?

  suspend fun fetchTaxes(): String?

  suspend fun initializePayment(username: String, password: String)

  suspend fun sendTaxRequest(request: AuthResult.TaxDebtRequest)

  suspend fun submitTaxForm(email: String?, password: String?, accessToken: String?, refreshToken: String?): Resource<AuthResult>
}
