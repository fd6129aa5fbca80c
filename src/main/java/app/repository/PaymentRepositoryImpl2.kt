/*
 * Runs payment setup and debt lookups on the IO dispatcher and hands each network response to the
 * response interpreter along with the mapper that fits it. The three payment methods choose the
 * signed-in or public account service from the authentication state. The two debt lookups always
 * use the signed-in service. After each call, before the response is interpreted, an analytics
 * event records the body's status and message. The analyticsManager field must be set before any
 * method runs.
 */
package app.repository

import android.os.Bundle
import app.input.sumTaxAmounts
import app.mapping2.DebtAnafMapper
import app.mapping2.DebtTaxMapper
import app.payment.mapper.PaymentInitializeResponseMapper
import app.payment.mapper.PaymentTaxTypeMapper
import app.resource.AccountRepository
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.common.models.FinePaymentInitializeRequest
import com.evdavel.dalratia.common.models.PaymentInitializeRequest
import com.evdavel.dalratia.common.models.TaxPaymentInitializeRequest
import com.evdavel.dalratia.common.network.AccountService
import com.evdavel.dalratia.domain.models.TaxType
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState.Authenticated
import com.evdavel.dalratia.domain.models.payment.TaxUserAuthenticationState.Unauthenticated
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PaymentRepositoryImpl2(
    private val accountService: AccountService,
    private val publicAccountService : AccountService,
    private val responseInterpreter: AccountRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val debtTaxMapper: DebtTaxMapper,
    private val debtAnafTaxMapper: DebtAnafMapper,
    private val paymentInitializeResponseMapper: PaymentInitializeResponseMapper,
    private val paymentTaxTypeEntityMapper: PaymentTaxTypeMapper
) : TaxPaymentApi {

    /**
     * Every method reads this only after its request has been sent, so an unset field throws
     * UninitializedPropertyAccessException once the call has already gone out.
     */
    lateinit var analyticsManager: AnalyticsManager

    override suspend fun initializeFinePayment(
        request: FinePaymentInitializeRequest,
        userAuthenticationState: TaxUserAuthenticationState
    ) =
        withContext(ioDispatcher) {
            // Signed-in users go through the account service, guests through the public one
            val api = when (userAuthenticationState) {
                is Authenticated -> accountService
                is Unauthenticated -> publicAccountService
            }
            // The raw response is logged first and then passed unchanged to the interpreter, so
            // logging never changes what the caller receives.
            val response = api.initPayment(request)
            with(response){
                analyticsManager.logEvent("initializeFinePayment", Bundle().apply {
                    // If body() is null, the safe call gives null and toString() turns it into the
                    // text "null", so the event is still logged.
                    putString("status", body()?.status.toString())
                    putString("mesaj", body()?.message.toString())
                })
            }
            // The interpreter decides success or failure; this mapper turns the body into the
            // result that is returned.
            responseInterpreter.interpret(response, paymentInitializeResponseMapper)
        }

    override suspend fun initializeTaxPayment(
        request: TaxPaymentInitializeRequest,
        userAuthenticationState: TaxUserAuthenticationState
    ) =
        withContext(ioDispatcher) {
            // The branches match those in initializeFinePayment; only the request type and the
            // event name differ.
            val api = when (userAuthenticationState) {
                is Authenticated -> accountService
                is Unauthenticated -> publicAccountService
            }
            val response = api.initPayment(request)
            with(response){
                analyticsManager.logEvent("initializeTaxPayment", Bundle().apply {
                    putString("status", body()?.status.toString())
                    putString("mesaj", body()?.message.toString())
                })
            }
            responseInterpreter.interpret(response, paymentInitializeResponseMapper)
        }

    override suspend fun submitTaxPayments(
        id: Int,
        taxTypes: List<TaxType>,
        reference: String,
        userAuthenticationState: TaxUserAuthenticationState
    ) =
        withContext(ioDispatcher) {
            // The amount comes from the domain tax types before they are mapped, so it does not
            // depend on the entity mapper.
            val amount = taxTypes.sumTaxAmounts()
            // The mapping keeps the list order and gives exactly one entity for each tax type.
            val taxTypesRequest = taxTypes.map { taxType ->
                paymentTaxTypeEntityMapper.toTaxTypeEntity(taxType)
            }
            // These arguments are passed by position, so their order must match the
            // PaymentInitializeRequest constructor.
            val initPaymentRequest = PaymentInitializeRequest(
                id,
                taxTypesRequest,
                amount,
                reference
            )
            val api = when (userAuthenticationState) {
                is Authenticated -> accountService
                is Unauthenticated -> publicAccountService
            }
            val response = api.initPayment(initPaymentRequest)
            with(response){
                // The event is logged as "initializeDebtPayment", not under this method's name.
                analyticsManager.logEvent("initializeDebtPayment", Bundle().apply {
                    putString("status", body()?.status.toString())
                    putString("mesaj", body()?.message.toString())
                })
            }
            responseInterpreter.interpret(response, paymentInitializeResponseMapper)
        }

    override suspend fun getTaxDetails(
        id: Int
    ) =
        withContext(ioDispatcher) {
            // Unlike the payment methods, this takes no authentication state and always calls the
            // signed-in service.
            val response = accountService.getDebts(id)
            with(response){
                analyticsManager.logEvent("getTaxDebts", Bundle().apply {
                    putString("status", body()?.status.toString())
                    putString("mesaj", body()?.message.toString())
                })
            }
            // Debts are mapped with debtTaxMapper, while ANAF debts below use the separate ANAF
            // mapper.
            responseInterpreter.interpret(response, debtTaxMapper)
        }

    override suspend fun getAnafDebts() =
        withContext(ioDispatcher) {
            // This request takes no arguments; the signed-in service alone decides whose ANAF
            // debts come back.
            val response = accountService.getAnafDebts()
            with(response){
                analyticsManager.logEvent("getAnafDebts", Bundle().apply {
                    putString("status", body()?.status.toString())
                    putString("mesaj", body()?.message.toString())
                })
            }
            responseInterpreter.interpret(response, debtAnafTaxMapper)
        }
}
