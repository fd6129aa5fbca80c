/*
 * Sends a reset-password request built from the username and password on the IO dispatcher. The
 * response is interpreted by StateFactory with the injected responseMapper.
 */
package app.repository

import app.mapping.ResetPasswordResponseMapper
import app.response.StateFactory
import com.evdavel.dalratia.common.models.ResetPasswordRequest
import com.evdavel.dalratia.common.network.AccountService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ResetPasswordRepositoryImpl(
    private val accountService: AccountService,
    private val responseInterpreter: StateFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val responseMapper: ResetPasswordResponseMapper,
) : LoginApi {
    /**
     * The password goes into the request's identifier field.
     */
    override suspend fun login(username: String, password: String) = withContext(ioDispatcher) {
        responseInterpreter.create(
            accountService.resetPassword(ResetPasswordRequest(username = username,
                identifier = password)), responseMapper
        )
    }
}
