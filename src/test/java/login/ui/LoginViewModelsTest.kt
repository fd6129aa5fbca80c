/*
 * Builds the real network client, the DataStore user store and the login repository fresh for each
 * test, with Wi-Fi reported on the active network. Against these it runs PIN login, the credential
 * form, biometric login, PIN confirmation and password reset. The view models post one-shot events
 * into a shared list through observeForever, and settle moves the main looper's clock forward
 * until the expected event appears. Values a step writes are read back through the same repository
 * or user store.
 */
package login.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import app.di4.NetworkModule
import app.di4.ServiceFactory
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapper.UserDetailsMapper
import app.repository.AppSessionState
import app.repository.AuthRepositoryImpl
import app.repository.PaymentApi
import app.response.OneShotValue
import app.security.EncryptedPreferences
import app.security.ComponentProvider
import app.security.InitialisedCipher
import app.security.KeystoreCipherProvider
import app.settings.UserPrefs
import app.settings.UserRepository
import app.settings.UserSerializer
import app.theme.ThemeManager
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.common.network.AccountService
import data.prefs.PreferenceStore
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.di3.AppDatabaseFactory
import app.di3.FeeDaoFactory
import app.form.InputFormViewModel
import app.mapping.AlarmEntityMapper
import app.mapping.AlarmModelMapper
import app.mapping.ResetPasswordResponseMapper
import app.profile2.ProfileViewModel
import app.repository.ResetPasswordRepositoryImpl
import app.repository.VelneVexRepositoryImpl
import app.tax3.TaxNotifier
import app.tax3.VelneVexScheduler
import app.input.sha256Hex
import auth.pin.PinConfirmViewModel
import auth.pin.PinEntryViewModel
import com.evdavel.dalratia.ui.login.pinlogin.PinLoginViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/**
 * The web-login view models through the app's own repositories, against the backend stand-in:
 * PIN login (the PIN checked by its hash, then the saved credentials logged in again through the
 * polled POST v2/login) and the credential form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginViewModelsTest {

    /**
     * Started as a field initialiser, so it is registered before setUp builds the client.
     */
    private val backend = BackendStandIn.start().apply { useAsAppBackend() }
    private val context = RuntimeEnvironment.getApplication()
    private val session = AppSessionState()
    /**
     * These are assigned in setUp, and any use before it throws.
     */
    private lateinit var userRepository: UserRepository
    private lateinit var loginRepository: PaymentApi
    private lateinit var accountService: AccountService
    private lateinit var analytics: AnalyticsManager
    private val events = mutableListOf<OneShotValue<*>>()

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        val network = NetworkModule()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // Gives the active network a Wi-Fi transport for the network monitor built next.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        val client = network.provideBasicClient(
            network.provideChuckInterceptor(context),
            network.provideUserAgentInterceptor(context),
            network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(context)),
        )
        // Uses its own file in the app's files directory, separate from the reminder tests' user
        // file.
        userRepository = UserRepository(DataStoreFactory.create(UserSerializer) { File(context.filesDir, "user_pin.pb") })
        accountService = network.provideSecondaryRetrofit(client).create(AccountService::class.java)
        loginRepository = AuthRepositoryImpl(
            accountService, ServiceFactory().createParser(),
            Dispatchers.IO, UserPrefs(context, userRepository), userRepository,
            LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), EncryptedPreferences(context)
        )
        analytics = AnalyticsManager(context).apply { sharedPreferencesManager = PreferenceStore(context, "test_prefs") }
    }

    @After
    fun tearDown() {
        backend.close()
        System.clearProperty("dalratia.api.url")
        System.clearProperty("dalratia.ai.url")
    }

    /** Runs the main looper (and its clock) until [done] holds or [rounds] polls passed. */
    private fun settle(rounds: Int = 200, done: () -> Boolean) {
        // Each round moves the looper clock forward by 500 ms, so delayed work posted on the main
        // thread runs without real waiting. The default 200 rounds cover 100 seconds of looper
        // time. When the rounds run out it returns silently, so the assertion after it is what
        // fails.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The PIN-login view model as the app builds it, once its stored values are read. */
    private fun pinLogin(cipherProvider: ComponentProvider): PinLoginViewModel {
        // The view model, the theme manager and analytics all share the same preference store.
        val prefs = analytics.sharedPreferencesManager
        val viewModel = PinLoginViewModel(
            context, loginRepository, cipherProvider, session, ThemeManager(context, prefs), prefs, analytics
        )
        viewModel.events.observeForever { events += it }
        // A condition that is never true makes settle run all ten rounds, five seconds of looper
        // time, before the test acts.
        settle(10) { false }
        return viewModel
    }

    @Test
    fun aWrongPinIsRefusedAndTheRightOneRestoresTheSession() {
        runBlocking {
            // What registration left behind: the PIN (stored as its hash) and the web credentials.
            loginRepository.cancelPayment("2580")
            loginRepository.verifyPayment("ion.popescu", "Parola123!")
            // first() suspends until the flow emits once, and it is read before the view model is
            // built.
            loginRepository.receiptsFlow.first()
        }
        val viewModel = pinLogin(KeystoreCipherProvider())

        viewModel.pinSubmitHandler("1111")
        // The wrong PIN posts WrongPinEvent and never opens the web login.
        settle { events.any { it is PinLoginViewModel.WrongPinEvent } }
        assertTrue(events.any { it is PinLoginViewModel.WrongPinEvent })
        assertFalse(events.any { it is LoginViewModel.OpenLoginWeb })

        viewModel.pinSubmitHandler("2580")
        settle { events.any { it is LoginViewModel.NavigateToHome } }
        // Exactly one web-login event is posted. Its first command must contain the saved user
        // name in single quotes.
        val web = events.filterIsInstance<LoginViewModel.OpenLoginWeb>().single().loginWebData
        assertEquals("https://www.dalratia.ro/dalratia/public/cazier-judiciar/mobile-auth", web.url)
        assertTrue(web.commands[0]!!.contains("'ion.popescu'"))
        assertTrue(events.any { it is LoginViewModel.NavigateToHome })
        assertTrue(session.isAuthenticated)
        // The polled login saved the user it returned, and the credentials again.
        assertEquals("Ion Popescu", runBlocking { userRepository.userFlow.first()?.fullName })
        assertEquals("ion.popescu", runBlocking { loginRepository.loadReceipts() })
    }

    @Test
    fun theCredentialFormPollsTheLoginAndSavesUserAndCredentials() {
        val form = InputFormViewModel(context, loginRepository, session, analytics)
        form.events.observeForever { events += it }
        val errors = mutableListOf<Any?>()
        // Each error is unwrapped with take() as it arrives, so errors holds the plain values.
        form.loginError.observeForever { errors += it.take() }

        form.email.value = "ion.popescu"
        form.password.value = "Parola123?"
        form.submitForm()
        settle { errors.isNotEmpty() }
        // The wrong password gives exactly this one error, and the session stays unauthenticated.
        assertEquals(listOf("Utilizator sau parola incorecta"), errors)
        assertFalse(session.isAuthenticated)

        form.password.value = "Parola123!"
        form.submitForm()
        // The right password posts a navigation event, marks the session authenticated, and stores
        // the user and both credentials.
        settle { events.any { it is LoginViewModel.NavigateToLogin } }
        assertTrue(session.isAuthenticated)
        assertEquals("Ion Popescu", runBlocking { userRepository.userFlow.first()?.fullName })
        assertEquals("ion.popescu", runBlocking { loginRepository.loadReceipts() })
        assertEquals("Parola123!", runBlocking { loginRepository.loadPaymentMethods() })
    }

    @Test
    fun biometricLoginOffersThePromptWithTheKeystoreCipherAndTurnsOffForAnInvalidatedKey() {
        // The flag read back through balanceFlow at the end starts out true here.
        runBlocking { loginRepository.setRememberCard(true) }
        val sensor = Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
        // Biometrics are reported as available, so checkBiometricLogin can offer the prompt.
        sensor.setCanAuthenticate(true)

        val viewModel = pinLogin(KeystoreCipherProvider())
        viewModel.checkBiometricLogin()
        settle { events.any { it is PinLoginViewModel.BiometricAuthEvent } }
        val prompt = events.filterIsInstance<PinLoginViewModel.BiometricAuthEvent>().single()
        // The prompt's cipher comes from KeystoreCipherProvider and uses AES in GCM mode.
        assertEquals("AES/GCM/NoPadding", prompt.cipher.algorithm)
        assertEquals(true, viewModel.biometricReady.value)

        // A key invalidated by a new enrolment (error 102) switches biometric login off.
        pinLogin { InitialisedCipher(null, 102) }.checkBiometricLogin()
        // The provider is given as a lambda that returns no cipher and code 102. Once
        // LoginSuccessEvent is posted, the flag must read false.
        settle { events.any { it is PinLoginViewModel.LoginSuccessEvent } }
        assertEquals(false, runBlocking { loginRepository.balanceFlow.first() })
    }

    @Test
    fun theConfirmedPinMustMatchTheFirstAndIsSavedAsItsHash() {
        var entered: Any? = null
        PinEntryViewModel(context, loginRepository, session).apply {
            pinEvent.observeForever { entered = it.take() }
            // The first entry passes the entered PIN on through pinEvent, and confirmation then
            // expects that value.
            onPinEntered("2580")
        }
        val confirm = PinConfirmViewModel(context, loginRepository, session)
        confirm.setExpectedPin(entered as String)
        var mismatches = 0
        var saved: Any? = null
        confirm.mismatchEvent.observeForever { mismatches++ }
        confirm.pinEvent.observeForever { saved = it.take() }

        confirm.onPinEntered("2589")
        // The mismatch is counted at once, without settling, and nothing is saved.
        assertEquals(1, mismatches)
        confirm.onPinEntered("2580")
        settle { saved != null }
        // The matching PIN is passed on, and the mismatch count stays at one.
        assertEquals("2580", saved)
        assertEquals(1, mismatches)
        // Only the SHA-256 hex of the PIN is stored and then read back through receiptsFlow.
        assertEquals("2580".sha256Hex(), runBlocking { loginRepository.receiptsFlow.first() })
    }

    @Test
    fun aPasswordResetNeedsAValidEmailThenRegeneratesThePasswordAndEndsTheSession() {
        val scheduler = VelneVexScheduler(context, TaxNotifier(context))
        // The profile view model also needs the alarm repository and scheduler, so they are built
        // on a real database.
        val alarms = VelneVexRepositoryImpl(
            FeeDaoFactory.provideFeeDao(AppDatabaseFactory.provideAppDatabase(context)), AlarmEntityMapper(),
            AlarmModelMapper(), Dispatchers.IO, userRepository, scheduler
        )
        val reset = ProfileViewModel(
            context, ResetPasswordRepositoryImpl(accountService, ServiceFactory().createParser(), Dispatchers.IO, ResetPasswordResponseMapper()),
            loginRepository, session, alarms, scheduler
        )
        // Observed with an empty body only so that this LiveData is active during the test.
        reset.userTypeMessage.observeForever { }
        var done = 0
        reset.resultEvent.observeForever { done++ }
        // The session is marked authenticated, so the test can see the reset end it.
        session.setAuthenticated(true)

        reset.nameInput.value = "1850304012349"
        reset.cnpInput.value = "ion.popescu"
        reset.submit()
        // A value with no @ part is refused at once, and no result is posted, as the count of 1
        // below confirms.
        assertEquals(false, reset.cnpValidity.value)

        reset.cnpInput.value = "ion.popescu@mail.test"
        reset.submit()
        settle { done > 0 }
        assertEquals(1, done)
        // The well-formed address gives exactly one result, and the session is no longer
        // authenticated.
        assertFalse(session.isAuthenticated)
    }
}
