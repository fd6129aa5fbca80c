/*
 * Keeps a username and password in encrypted preferences, sends a credentials change with hashed
 * tokens, and passes a login result to the user repository. Preference access and the network call
 * run on the injected IO dispatcher, and StateFactory turns the reply into a result using
 * LoginResponseMapper.
 */
package app.repository

import app.input.md5Hex
import app.input.sha256Hex
import app.mapping.LoginResponseMapper
import app.model.AuthResult
import app.response.StateFactory
import app.security.EncryptedPreferences
import app.settings.UserRepository
import com.evdavel.dalratia.common.models.ChangeCredentialsRequest
import com.evdavel.dalratia.common.network.AccountService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class AccountCredentialsRepositoryImpl(
    private val accountService: AccountService,
    private val responseInterpreter: StateFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val responseMapper: LoginResponseMapper,
    private val securePreferencesManager: EncryptedPreferences,
    private val userManager: UserRepository,
) : TaxApi {

    /**
     * Returns what is stored under "key_password", or null when it is absent; fetchFines reads
     * "key_username" the same way.
     */
    override suspend fun fetchTaxes(): String? = withContext(ioDispatcher) {
        securePreferencesManager.getValue("key_password")
    }

    override suspend fun fetchFines(): String? = withContext(ioDispatcher) {
        securePreferencesManager.getValue("key_username")
    }

    /**
     * Both writes share one dispatcher switch, and each uses the key that the read methods above
     * look up.
     */
    override suspend fun initializePayment(username: String, password: String) {
        withContext(ioDispatcher) {
            securePreferencesManager.putValue(username, "key_username")
            securePreferencesManager.putValue(password, "key_password")
        }
    }

    override suspend fun submitTaxForm(
        email: String?, password: String?, accessToken: String?, refreshToken: String?,
    ) = withContext(ioDispatcher) {
        // The password hash is SHA-256 over the MD5 hex of the access token, so a null access
        // token leaves both hashes null; email and password go into the request unchanged.
        val hashedUsername = accessToken?.md5Hex()
        val hashedPassword = hashedUsername?.sha256Hex()
        val hashedRecommendationCode = refreshToken?.md5Hex()
        val request =
            ChangeCredentialsRequest(email, password, hashedPassword, hashedRecommendationCode)
        val response = accountService.changeCredentials(request)
        responseInterpreter.create(response, responseMapper)
    }

    override suspend fun sendTaxRequest(request: AuthResult.TaxDebtRequest) {
        val userEntity = request.userDetails
        val token = request.token
        val additionTokens = request.additionalTokens

        // Unlike the other methods, this runs on the caller's context and passes the three parts
        // of the result straight to updateUser.
        userManager.updateUser(details = userEntity, token = token, tokens = additionTokens)
    }
}
