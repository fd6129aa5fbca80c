/*
 * Suspending tax and fine payment calls; each returns a Resource with no fixed data type, so
 * callers must know which data each result holds.
 */
package app.repository

import app.resource.Resource
import com.evdavel.dalratia.common.models.FinePaymentInitializeRequest
import com.evdavel.dalratia.common.models.TaxPaymentInitializeRequest
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState

interface TaxPaymentApi
{
  suspend fun getAnafDebts(): Resource<*>

  suspend fun getTaxDetails(id: Int): Resource<*>

  /**
   * Both initialize calls need the current TaxUserAuthenticationState alongside the request.
   */
  suspend fun initializeFinePayment(request: FinePaymentInitializeRequest, userAuthenticationState: TaxUserAuthenticationState): Resource<*>

  suspend fun initializeTaxPayment(request: TaxPaymentInitializeRequest, userAuthenticationState: TaxUserAuthenticationState): Resource<*>

  // Submits the chosen tax types for one id with a reference text; like both initialize calls, it
  // needs the current TaxUserAuthenticationState.
  suspend fun submitTaxPayments(id: Int, taxTypes: List<TaxType>, reference: String, userAuthenticationState: TaxUserAuthenticationState): Resource<*>
}
