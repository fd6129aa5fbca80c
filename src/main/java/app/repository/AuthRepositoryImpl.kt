package app.repository

import app.input.AppFormatUtils
import app.mapper.LoginResponseMapper
import app.model.AuthState
import app.response.StateFactory
import app.security.EncryptedPreferences
import app.settings.UserPrefs
import app.settings.UserRepository
import com.evdavel.dalratia.common.models.LoginRequest
import com.evdavel.dalratia.common.network.AccountService
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Credentials are kept in EncryptedPreferences under fixed keys, while flags and the card number
 * go to UserPrefs. Blocking store calls run on ioDispatcher.
 */
class AuthRepositoryImpl @Inject constructor(
    private val accountService: AccountService,
    private val responseInterpreter: StateFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStoreManager: UserPrefs,
    private val userManager: UserRepository,
    private val responseMapper: LoginResponseMapper,
    private val securePreferencesManager: EncryptedPreferences
) : PaymentApi {
    override val lastDebitCard: Flow<String?> = userManager.getUserFlow()

    override val userDataFlow: Flow<String?> = dataStoreManager.getThirdValues()

    private val authTokenFlow: Flow<String?> = dataStoreManager.getFlagValues()

    override val localePreferenceFlow: Flow<String?> = dataStoreManager.getSecondValues()

    override val clientIdFlow: Flow<String?> = dataStoreManager.getFirstValues()


    override suspend fun saveCardNumber(cardNumber: String) {
        dataStoreManager.setText(cardNumber)
    }

    override suspend fun setAutoSave(autoSave: Boolean) {
        dataStoreManager.setSecondFlag(autoSave)
    }

    override suspend fun saveCredentials(username: String, password: String) {
        // putValue takes the value first and the key second. The keys must match the ones read by
        // getUsername and getPassword.
        withContext(ioDispatcher) {
            securePreferencesManager.putValue(username, "key_username")
            securePreferencesManager.putValue(password, "key_password")
        }
    }

    /**
     * The main token is saved as apiSession and additionalTokens as session.
     */
    override suspend fun saveUser(authSucceeded: AuthState.AuthSucceeded) {
        userManager.updateUser(
            userDetails = authSucceeded.userDetails,
            session = authSucceeded.additionalTokens,
            apiSession = authSucceeded.token
        )
    }

    override suspend fun setFirstFlag(userT: Boolean) {
        dataStoreManager.setFirstFlag(userT)
    }

    /**
     * Only the UserPrefs store is cleared here. The saved username and password are not touched by
     * this call.
     */
    override suspend fun clearData() {
        withContext(ioDispatcher) {
            dataStoreManager.clearAndSync()
        }
    }


    override suspend fun getUsername(): String? = withContext(ioDispatcher) {
        securePreferencesManager.getValue("key_username")
    }

    override suspend fun getPassword(): String? = withContext(ioDispatcher) {
        securePreferencesManager.getValue("key_password")
    }

    override suspend fun refreshUser() {
        withContext(ioDispatcher) {
            userManager.refreshUser()
        }
    }


    /**
     * The hashes are applied in order: SHA-256 is taken of the MD5 result. Swapping them changes
     * the value sent.
     */
    override suspend fun loginShortcut(username: String, password: String) =
        withContext(ioDispatcher) {
            // The password is hashed twice before it is sent
            val requestBody = LoginRequest(
                username = username,
                password = AppFormatUtils.encodeToSHA256(AppFormatUtils.password2Md5Hash(password))
            )
            // The raw login response is turned into a state through responseMapper.
            responseInterpreter.create(accountService.login(requestBody), responseMapper)
        }

}
