/*
 * Exercises the account and credentials repositories over the app's own NetworkModule clients
 * against a JDK HttpServer on loopback, so each request's path, Authorization headers and body can
 * be checked. setUp starts the server on a free port, points the API URL property at it and
 * reports Wi-Fi. It then builds the public service, the credentials and login repositories on it,
 * and the main client whose response interceptor can log in again. Tests register handlers with
 * serve, which records every request in calls before answering, and then assert on the mapped
 * results and the recorded calls. tearDown stops the server and clears the property.
 */
package app.repository

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.datastore.core.DataStoreFactory
import app.di4.NetworkModule
import app.di4.ServiceFactory
import app.input.md5Hex
import app.input.sha256Hex
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapper.UserDetailsMapper
import app.mapping.AcceptTermsResponseMapper
import app.mapping.DeleteAccountResponseMapper
import app.resource.Resource
import app.security.EncryptedPreferences
import app.settings.UserPrefs
import app.settings.UserRepository
import app.settings.UserSerializer
import com.evdavel.dalratia.common.models.AcceptTermsResponse
import com.evdavel.dalratia.common.network.AccountService
import com.sun.net.httpserver.HttpServer
import java.io.File
import app.errors.mapping.NoConnectionException
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * Repository calls through the app's own HTTP stack (NetworkModule clients and interceptors,
 * Retrofit services) against a small HTTP server on the loopback address.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryHttpTest {

    /**
     * A recorded request: its path, every Authorization header value (an empty list when there is
     * none) and its body decoded as text.
     */
    private class Call(val path: String, val authorization: List<String>, val body: String)

    private lateinit var context: Application
    private lateinit var server: HttpServer
    private val calls = mutableListOf<Call>()
    private lateinit var userRepository: UserRepository
    private lateinit var credentials: AccountCredentialsRepositoryImpl
    private lateinit var accountRepository: AccountRepositoryImpl

    /** Answers [path] with the status and JSON body that [answer] picks for the request's call. */
    private fun serve(path: String, answer: (Call) -> Pair<Int, String>) {
        // createContext matches any request whose path starts with path, and the handler runs on
        // the server's own thread for each request.
        server.createContext(path) { exchange ->
            val call = Call(
                exchange.requestURI.path,
                exchange.requestHeaders["Authorization"].orEmpty(),
                exchange.requestBody.readBytes().decodeToString()
            )
            // Recorded before answering, so requests refused with 401 are counted too.
            calls += call
            val (code, json) = answer(call)
            val bytes = json.toByteArray()
            // Headers must be added before sendResponseHeaders, because that call sends them.
            exchange.responseHeaders.add("Content-Type", "application/json")
            // For HttpServer a length of -1 means no body, while 0 would mean a chunked body of
            // any length, so an empty answer sends headers only.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    /**
     * With connected false, the active network gets capabilities with no transport, and the
     * connectivity interceptor then refuses to send.
     */
    private fun setWifi(connected: Boolean) {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        context = RuntimeEnvironment.getApplication()
        // Port 0 lets the OS choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.start()
        // Set before any Retrofit is built below, so the main service's requests reach this server
        // under /portal/.
        System.setProperty("dalratia.api.url", "http://127.0.0.1:${server.address.port}/portal/")
        setWifi(true)

        val network = NetworkModule()
        // Uses its own DataStore file name, kept apart from the other tests' user stores.
        val dataStore = DataStoreFactory.create(UserSerializer) { File(context.filesDir, "user_test.pb") }
        userRepository = UserRepository(dataStore)
        val interpreter = ServiceFactory().createParser()
        val securePreferences = EncryptedPreferences(context)
        val connectivity = network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(context))
        // The public client (no auth, no refresh) serves the credentials repository, as for guests.
        val publicService = network.provideSecondaryRetrofit(
            network.provideBasicClient(network.provideChuckInterceptor(context), network.provideUserAgentInterceptor(context), connectivity)
        ).create(AccountService::class.java)
        credentials = AccountCredentialsRepositoryImpl(
            publicService, interpreter, Dispatchers.IO, app.mapping.LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), securePreferences, userRepository
        )
        // Logging in needs no token, so it goes through the public service as well.
        val loginRepository: PaymentApi = AuthRepositoryImpl(
            publicService, interpreter, Dispatchers.IO, UserPrefs(context, userRepository), userRepository,
            LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), securePreferences
        )
        // The main client as the app builds it: logging, user agent, connectivity, auth, token refresh.
        val client = network.provideOkHttpClient(
            network.provideAuthenticationInterceptor(userRepository),
            network.provideChuckInterceptor(context),
            network.provideUserAgentInterceptor(context),
            connectivity,
            network.provideResponseInterceptor(credentials, Provider { loginRepository }),
        )
        val accountService = network.provideMainRetrofit(client).create(AccountService::class.java)
        // Only this repository uses the main client, so its calls go through the authentication
        // and response interceptors.
        accountRepository = AccountRepositoryImpl(
            accountService, interpreter, Dispatchers.IO, DeleteAccountResponseMapper(), AcceptTermsResponseMapper()
        )
    }

    @After
    fun tearDown() {
        // Stops at once, without waiting for exchanges still in progress.
        server.stop(0)
        System.clearProperty("dalratia.api.url")
    }

    @Test
    fun mapsTheBodyStatusAndAnErrorBody() = runBlocking {
        // A var captured by the handler, so reassigning it changes what the next request receives.
        var answer = 200 to """{"status":0,"mesaj":"Termeni acceptati"}"""
        serve("/portal/accept-termeni") { answer }

        val accepted = accountRepository.acceptTerms()
        assertEquals(AcceptTermsResponse.Success("Termeni acceptati"), accepted.data)

        answer = 500 to """{"status":3,"mesaj":"Eroare"}"""
        // A 500 with an error body maps to an error Resource rather than throwing.
        assertEquals(Resource.error<Any>(16), accountRepository.acceptTerms())

        // Offline: the connectivity interceptor stops the call before it is sent.
        setWifi(false)
        val sent = calls.size
        // Offline, acceptTerms throws NoConnectionException instead of returning a Resource, hence
        // runCatching. The unchanged calls count shows that nothing reached the server.
        val offline = runCatching { accountRepository.acceptTerms() }.exceptionOrNull()
        assertTrue(offline is NoConnectionException)
        assertEquals(sent, calls.size)
    }

    @Test
    fun unauthorizedCallLogsInAgainWithTheStoredCredentialsAndRetriesWithTheNewToken() = runBlocking {
        // Stores the user and password that the response interceptor later logs in with. No token
        // has been stored in userRepository in this test, so the first request is refused.
        credentials.initializePayment("1960101123456", "parola-veche")
        serve("/portal/v2/login") {
            200 to """{"token":"token-nou","additionalTokens":{"GBOT":"bot"},"status":0,"mesaj":"ok",
                "detaliiUtilizator":{"nume":"Ion Pop","cui":"1960101123456","email":"ion@example.com","adresa":"Str. 1","institutii":[],"acceptTermeni":1}}"""
        }
        // Answers 200 only to the token that the login returns. Any other header, or none at all,
        // gets a 401.
        serve("/portal/accept-termeni") { call ->
            if (call.authorization == listOf("Bearer token-nou")) 200 to """{"status":0,"mesaj":"ok"}"""
            else 401 to """{"status":5,"mesaj":"Token invalid"}"""
        }

        val result = accountRepository.acceptTerms()

        assertEquals(AcceptTermsResponse.Success("ok"), result.data)
        // The order is the refused request, then the login, then the same request retried.
        assertEquals(listOf("/portal/accept-termeni", "/portal/v2/login", "/portal/accept-termeni"), calls.map { it.path })
        val login = calls[1].body
        assertTrue(login, login.contains("\"user\":\"1960101123456\""))
        // The password is sent as the SHA-256 hex of its MD5 hex.
        assertTrue(login, login.contains("\"parola\":\"${"parola-veche".md5Hex().sha256Hex()}\""))
        assertEquals(listOf("Bearer token-nou"), calls[2].authorization)
        // The new token ends up stored in userRepository, not only used for the retry.
        assertEquals("token-nou", userRepository.userFlow.first()?.token)
    }
}
