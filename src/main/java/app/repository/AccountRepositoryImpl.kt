/*
 * Runs account calls on the injected IO dispatcher and turns each raw response into a result
 * through the shared StateFactory. Each call is paired with its own mapper, so the interpreter
 * handles success and error branches the same way for both.
 */
package app.repository

import app.mapping.AcceptTermsResponseMapper
import app.mapping.DeleteAccountResponseMapper
import app.response.StateFactory
import com.evdavel.dalratia.common.models.DeleteAccountRequest
import com.evdavel.dalratia.common.network.AccountService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AccountRepositoryImpl(private val accountService: AccountService,
    private val responseInterpreter: StateFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val deleteAccountResponseMapper: DeleteAccountResponseMapper,
    private val acceptTermsResponseMapper: AcceptTermsResponseMapper) : AccountRepository {
    /**
     * withContext runs the request and its mapping on ioDispatcher and returns the interpreted
     * result to the suspended caller.
     */
    override suspend fun register(email: String, password: String) = withContext(ioDispatcher) {
        responseInterpreter.create(accountService.deleteAccount(
            DeleteAccountRequest(email = email,
                identifier = password)), deleteAccountResponseMapper)
    }

    /**
     * Takes no arguments, and the response is mapped by acceptTermsResponseMapper.
     */
    override suspend fun acceptTerms() = withContext(ioDispatcher) {
        responseInterpreter.create(accountService.acceptTerms(), acceptTermsResponseMapper)
    }
}
