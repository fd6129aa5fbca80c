/*
 * Fetches the criminal record redirect token on the IO dispatcher, logs the reply's status and
 * message to analytics, and then converts the response with the injected interpreter and mapper.
 */
package app.repository

import androidx.core.os.bundleOf
import app.mapping2.CriminalRecordRedirectTokenMapper
import app.resource.AccountRepository
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.common.network.AccountService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class CriminalRecordRepositoryImpl(
    private val accountService: AccountService,
    private val responseInterpreter: AccountRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val analyticsManager: AnalyticsManager,
    private val responseMapper: CriminalRecordRedirectTokenMapper,
) : CriminalRecordApi {

    override suspend fun getCriminalRecordRedirectToken() = withContext(ioDispatcher) {
        val response = accountService.getCriminalRecordRedirectToken()

        // When the body or a field is null, toString() on the nullable value logs the text "null"
        // instead of throwing.
        val params = bundleOf(
            "status" to response.body()?.status.toString(),
            "mesaj" to response.body()?.message.toString()
        )
        analyticsManager.logEvent("getCriminalRecordRedirectToken", params)

        responseInterpreter.interpret(response, responseMapper)
    }
}
