package app.repository

import app.model.AuthState
import app.resource.Resource
import com.evdavel.dalratia.ProtoUser
import kotlinx.coroutines.flow.Flow

/**
 * The four flows are read directly, unlike the load calls, which suspend.
 */
interface PaymentApi
{
  suspend fun cancelPayment(cardNumber: String)

  suspend fun fetchBalance()

  suspend fun initiatePayment(username: String, password: String): Resource<AuthState>

  suspend fun loadDebts()

  suspend fun loadPaymentMethods(): String?

  suspend fun loadReceipts(): String?

  /**
   * A card payment takes an AuthSucceeded state, so it cannot be called with any other auth state.
   */
  suspend fun payWithCard(authSucceeded: AuthState.AuthSucceeded)

  suspend fun setAutoPay(userT: Boolean)

  suspend fun setRememberCard(autoSave: Boolean)

  suspend fun verifyPayment(username: String, password: String)

  val balanceFlow: Flow<Boolean?>

  val debtsFlow: Flow<Boolean?>

  val paymentMethodsFlow: Flow<ProtoUser?>

  val receiptsFlow: Flow<String?>
}
