/*
 * Handles login-related data. Flows from UserPrefs and UserRepository are exposed, and setters
 * write single values back to them. Username and password are kept in EncryptedPreferences under
 * fixed keys. A LoginRequest is sent through AccountService, and StateFactory turns the response
 * into a result using LoginResponseMapper. Encrypted-store access, clearAndSync, refreshUser and
 * the network call run on ioDispatcher; the plain setters run on the caller's context.
 */
package app.repository

import app.input.md5Hex
import app.input.sha256Hex
import app.mapper.LoginResponseMapper
import app.model.AuthState
import app.response.StateFactory
import app.security.EncryptedPreferences
import app.settings.UserPrefs
import app.settings.UserRepository
import com.evdavel.dalratia.ProtoUser
import com.evdavel.dalratia.common.models.LoginRequest
import com.evdavel.dalratia.common.network.AccountService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class AuthRepositoryImpl @Inject constructor(
    private val accountService: AccountService,
    private val responseInterpreter: StateFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStoreManager: UserPrefs,
    private val userManager: UserRepository,
    private val responseMapper: LoginResponseMapper,
    private val securePreferencesManager: EncryptedPreferences
) : PaymentApi {
    /**
     * Each flow property forwards a stream from the injected stores as is; nothing is cached here,
     * so collectors see exactly what those stores emit.
     */
    override val paymentMethodsFlow: Flow<ProtoUser?> = userManager.userFlow

    override val receiptsFlow: Flow<String?> = dataStoreManager.thirdValues

    private val authTokenFlow: Flow<Boolean> = dataStoreManager.flagValues

    override val balanceFlow: Flow<Boolean?> = dataStoreManager.secondValues

    override val debtsFlow: Flow<Boolean?> = dataStoreManager.firstValues


    override suspend fun cancelPayment(cardNumber: String) {
        dataStoreManager.setText(cardNumber)
    }

    override suspend fun setRememberCard(autoSave: Boolean) {
        dataStoreManager.setSecondFlag(autoSave)
    }

    /**
     * The stored keys must match those read by loadReceipts and loadPaymentMethods. Changing a key
     * on one side only makes the matching getter return a different entry.
     */
    override suspend fun verifyPayment(username: String, password: String) {
        withContext(ioDispatcher) {
            // putValue takes the value first and the key second.
            securePreferencesManager.putValue(username, "key_username")
            securePreferencesManager.putValue(password, "key_password")
        }
    }

    /**
     * All three fields of a successful AuthState go to the user store in a single updateUser call.
     */
    override suspend fun payWithCard(authSucceeded: AuthState.AuthSucceeded) {
        userManager.updateUser(
            details = authSucceeded.userDetails,
            tokens = authSucceeded.additionalTokens,
            token = authSucceeded.token
        )
    }

    override suspend fun setAutoPay(userT: Boolean) {
        dataStoreManager.setFirstFlag(userT)
    }

    /**
     * This wipes the preference store through clearAndSync rather than reading anything.
     */
    override suspend fun fetchBalance() {
        withContext(ioDispatcher) {
            dataStoreManager.clearAndSync()
        }
    }


    /**
     * Returns what verifyPayment saved as its username argument, or null when getValue yields
     * nothing for that key.
     */
    override suspend fun loadReceipts(): String? = withContext(ioDispatcher) {
        securePreferencesManager.getValue("key_username")
    }

    override suspend fun loadPaymentMethods(): String? = withContext(ioDispatcher) {
        securePreferencesManager.getValue("key_password")
    }

    override suspend fun loadDebts() {
        withContext(ioDispatcher) {
            userManager.refreshUser()
        }
    }


    /**
     * The return type is whatever StateFactory.create returns for a LoginResponseMapper.
     */
    override suspend fun initiatePayment(username: String, password: String) =
        withContext(ioDispatcher) {
            // The password is hashed twice before it is sent
            val requestBody = LoginRequest(
                username = username,
                password = password.md5Hex().sha256Hex()
            )
            responseInterpreter.create(accountService.login(requestBody), responseMapper)
        }

}
