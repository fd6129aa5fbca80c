/*
 * Logs in through AuthRepositoryImpl on the app's public client against BackendStandIn, checking
 * both an accepted and a refused password. It then uses a stored login to reach the chatbot
 * service. Each test instance starts its own backend as a property initializer. setUp installs
 * AndroidKeyStoreStandIn, marks Wi-Fi connected and builds the repositories, and tearDown stops
 * the backend and clears the URL properties. The chatbot test must call payWithCard before the
 * chatbot repository's call, since the chatbot client is given userRepository to read the login
 * from.
 */
package app.repository

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.datastore.core.DataStoreFactory
import app.chat.mapping.ChatLabelListMapper
import app.chat.mapping.ChatLabelMapper
import app.chat.mapping.ChatLockoutMapper
import app.chat.mapping.ChatLockoutStatusMapper
import app.chat.mapping.ChatSessionHistoryMapper
import app.chat.mapping.ChatSessionMessageToChatMessageMapper
import app.chat.mapping.ChatSessionMessagesMapper
import app.chat.mapping.ChatbotFlagMapper
import app.chat.mapping.ChatbotMessageMapper
import app.chat.mapping.ChatbotTermsAndConditionsStatusMapper
import app.di4.NetworkModule
import app.di4.ServiceFactory
import app.image.ImageEncoder
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapper.UserDetailsMapper
import app.mapping.ProtoUserMapper
import app.model.AuthState
import app.network.interceptor.LoggingInterceptor
import app.security.EncryptedPreferences
import app.settings.UserPrefs
import app.settings.UserRepository
import app.settings.UserSerializer
import com.evdavel.dalratia.common.network.AccountService
import com.evdavel.dalratia.common.network.ChatbotService
import com.evdavel.dalratia.domain.models.chatbot.ChatbotTermsAndConditionsStatusType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import data.result.ResultMapper
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * Logging in through the app's own repository and HTTP stack against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginAgainstBackendTest {

    /**
     * Started when JUnit creates the test instance, which happens once per test method and before
     * setUp.
     */
    private val backend = BackendStandIn.start().apply { useAsAppBackend() }
    private val context = RuntimeEnvironment.getApplication()
    private val network = NetworkModule()
    private lateinit var userRepository: UserRepository
    private lateinit var loginRepository: PaymentApi

    @Before
    fun setUp() {
        // Installed before EncryptedPreferences is created at the end of setUp.
        AndroidKeyStoreStandIn.install()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Gives the active network a Wi-Fi transport, so the connectivity interceptor lets calls
        // out.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)

        // The basic client has no authentication or refresh interceptor, which is enough because
        // logging in needs no token.
        val client = network.provideBasicClient(
            network.provideChuckInterceptor(context),
            network.provideUserAgentInterceptor(context),
            network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(context)),
        )
        val service = network.provideSecondaryRetrofit(client).create(AccountService::class.java)
        // Uses its own DataStore file name, kept apart from the fixtures' user files.
        userRepository = UserRepository(DataStoreFactory.create(UserSerializer) { File(context.filesDir, "user_login.pb") })
        loginRepository = AuthRepositoryImpl(
            service, ServiceFactory().createParser(), Dispatchers.IO, UserPrefs(context, userRepository), userRepository,
            LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), EncryptedPreferences(context)
        )
    }

    @After
    fun tearDown() {
        backend.close()
        // Cleared so the URLs set for this backend do not reach a later test in the same JVM.
        System.clearProperty("dalratia.api.url")
        System.clearProperty("dalratia.ai.url")
    }

    @Test
    fun theRightPasswordLogsInAndAWrongOneIsRefused() = runBlocking {
        // data holds an AuthState. A successful login carries the user's details and a non-empty
        // token.
        val accepted = loginRepository.initiatePayment("ion.popescu", "Parola123!").data
        assertTrue(accepted is AuthState.AuthSucceeded)
        accepted as AuthState.AuthSucceeded
        assertEquals("Ion Popescu", accepted.userDetails.fullName)
        assertTrue(accepted.token.isNotEmpty())

        // The same user with a password that differs in its last character must be refused with
        // the backend's message.
        val refused = loginRepository.initiatePayment("ion.popescu", "Parola123?").data
        assertTrue(refused is AuthState.AuthFailed)
        assertEquals("Utilizator sau parola incorecta", refused!!.message)
    }

    @Test
    fun theChatbotClientSignsInWithTheChatTokenOfTheLogin() = runBlocking {
        val login = loginRepository.initiatePayment("ion.popescu", "Parola123!").data as AuthState.AuthSucceeded
        // Stores the accepted login through the repository, leaving it in userRepository for the
        // chatbot client's interceptor.
        loginRepository.payWithCard(login)

        // Built on the AI Retrofit and the chatbot client rather than the account clients above,
        // with LoggingInterceptor given userRepository.
        val chatbotService = network.provideAiRetrofit(network.provideChatbotClient(LoggingInterceptor(userRepository)))
            .create(ChatbotService::class.java)
        val chatbotRepository = ChatbotRepositoryImpl(
            chatbotService, Dispatchers.IO, userRepository, Locale("ro", "RO"),
            object : ImageEncoder {
                // This encoder always returns null; the call under test sends no image.
                override fun encode(uri: Uri?, quality: Int, maxSize: Float?): String? = null
            },
            ResultMapper(), ProtoUserMapper(), ChatbotMessageMapper(), ChatLockoutStatusMapper(ChatbotFlagMapper()),
            ChatLockoutMapper(), ChatSessionHistoryMapper(), ChatSessionMessagesMapper(ChatSessionMessageToChatMessageMapper()),
            ChatLabelMapper(), ChatbotTermsAndConditionsStatusMapper(), ChatLabelListMapper(), FirebaseRemoteConfig.getInstance(),
        )

        // ACCEPTED is the terms status BackendStandIn reports for this signed-in user.
        assertEquals(ChatbotTermsAndConditionsStatusType.ACCEPTED, chatbotRepository.checkTermsAndConditions().data)
    }
}
