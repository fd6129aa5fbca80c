/*
 * Fetches payment documents and payment history through AccountService on ioDispatcher. Each
 * response becomes a result via StateFactory with its matching mapper. getPaymentsHistory also
 * logs an analytics event carrying the response status and message, so analyticsManager has to be
 * assigned before that call.
 */
package app.repository

import android.os.Bundle
import app.mapper.PaymentDocumentsMapper
import app.mapper.PaymentsHistoryMapper
import app.response.StateFactory
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.common.models.PaymentHistoryEntity
import com.evdavel.dalratia.common.network.AccountService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PaymentRepositoryImpl @Inject constructor(
    private val accountService: AccountService,
    private val responseInterpreter: StateFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val paymentsHistoryMapper: PaymentsHistoryMapper,
    private val paymentDocumentsMapper: PaymentDocumentsMapper
) : PaymentsHistoryApi {

    /**
     * Reading this lateinit property before assignment throws; only getPaymentsHistory reads it.
     */
    lateinit var analyticsManager: AnalyticsManager
    override suspend fun queryPayments(sessionId: String, userId: String) =
        withContext(ioDispatcher) {
            // getPaymentDocuments receives userId first and sessionId second, the reverse of this
            // method's parameter order.
            responseInterpreter.create(
                accountService.getPaymentDocuments(userId, sessionId),
                paymentDocumentsMapper
            )
        }


    override suspend fun getPaymentsHistory() = withContext(ioDispatcher) {
        val response = accountService.getPaymentsHistory()
        val paymentsHistoryEntity = Bundle().apply {
            // When body() is null, the safe calls give null and toString turns it into the text
            // "null", so both keys are always present.
            putString("status", (response.body() as PaymentHistoryEntity?)?.status.toString())
            putString("mesaj", (response.body() as PaymentHistoryEntity?)?.message.toString())
        }
        // The event is logged before create runs, so it is sent even when the response is not
        // successful.
        analyticsManager.logEvent("getPaymentsHistory", paymentsHistoryEntity)
        responseInterpreter.create(
            response,
            paymentsHistoryMapper
        )
    }
}
