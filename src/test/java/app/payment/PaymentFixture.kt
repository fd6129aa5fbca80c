/*
 * Builds one test environment in which the payment view models run against BackendStandIn through
 * the app's own network, Room and DataStore wiring. Property initializers run top to bottom, then
 * the init block runs. The init block builds the public Retrofit service without authentication,
 * then the login and credentials repositories on it, and last the authenticated main service,
 * whose response interceptor can call back into both repositories. taxPayments and referenceData
 * build fresh repositories on demand from these shared pieces. signIn logs a user in and marks the
 * session authenticated, and settle drives the main looper while IO work completes. close has to
 * run after each test.
 */
package app.payment

import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import app.county.CountyDetailsMapper
import app.county.CountyResponseMapper
import app.dalratia.reference.ReferenceDataRepository
import app.di3.DatabaseModule
import app.di4.NetworkModule
import app.di4.ServiceFactory
import app.fine.FineTypeResponseMapper
import app.institutiontype.InstitutionTypesResponseMapper
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapper.UserDetailsMapper
import app.mapping.AlarmEntityMapper
import app.mapping.AlarmModelMapper
import app.mapping.LoginResponseMapper as CredentialsResponseMapper
import app.mapping2.AnafTaxMapper
import app.mapping2.AnafTaxTypeMapper
import app.mapping2.DebtAnafMapper
import app.mapping2.DebtTaxMapper
import app.mapping2.TaxInstitutionMapper
import app.mapping2.TaxMapper
import app.mapping2.TaxTypeMapper
import app.model.AuthState
import app.payment.mapper.PaymentInitializeResponseMapper
import app.payment.mapper.PaymentInstitutionDetailsMapper
import app.payment.mapper.PaymentInstitutionsMapper
import app.payment.mapper.PaymentTaxTypeMapper
import app.payment.mapper.SpecialTaxInstitutionMapper
import app.payment.mapper.SpecialTaxLicensePlatesResponseMapper
import app.payment.mapper.SpecialTaxResponseMapper
import app.payment.mapper.SpecialTaxTypeMapper
import app.repository.AccountCredentialsRepositoryImpl
import app.repository.AppSessionState
import app.repository.AuthRepositoryImpl
import app.repository.PaymentApi
import app.repository.PaymentRepositoryImpl2
import app.repository.TemplateRepositoryImpl
import app.repository.VelneVexRepositoryImpl
import app.security.EncryptedPreferences
import app.settings.UserPrefs
import app.settings.UserRepository
import app.settings.UserSerializer
import app.tax.TaxTypeResponseMapper
import app.template.mapper.PaymentTemplateEntityMapper
import app.template.mapper.PaymentTemplateMapper
import app.tax3.TaxNotifier
import app.tax3.VelneVexScheduler
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.common.network.AccountService
import com.evdavel.dalratia.common.network.PublicDataService
import data.prefs.PreferenceStore
import institutions.InstitutionDetailsMapper
import institutions.InstitutionsResponseMapper
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/** The app's own HTTP stack, Room and repositories pointed at the backend stand-in, for the payment screens' view models. */
class PaymentFixture : AutoCloseable {
    /**
     * Started when the fixture is created and made the app's backend. close shuts it down and
     * clears the URL properties, so a fixture must not outlive its test.
     */
    val backend = BackendStandIn.start().apply { useAsAppBackend() }
    val app = RuntimeEnvironment.getApplication()
    private val network = NetworkModule()
    /**
     * The user store lives under the application's filesDir. It is handed to the authentication
     * interceptor below, and signIn reads the logged-in user back from it.
     */
    val users = UserRepository(DataStoreFactory.create(UserSerializer) { File(app.filesDir, "user_payments.pb") })
    val db = DatabaseModule.buildDatabase(app)
    val prefs = PreferenceStore(app, "payments_prefs")
    val analytics = AnalyticsManager(app).apply { sharedPreferencesManager = prefs }
    val scheduler = VelneVexScheduler(app, TaxNotifier(app))
    val session = AppSessionState()
    val alarms = VelneVexRepositoryImpl(DatabaseModule.provideTaxDao(db), AlarmEntityMapper(), AlarmModelMapper(), Dispatchers.IO, users, scheduler)
    val templates = TemplateRepositoryImpl(DatabaseModule.provideAlarmDao(db), PaymentTemplateEntityMapper(), PaymentTemplateMapper(), users)
    /**
     * These three have no initializers and are assigned in init. Kotlin runs property initializers
     * and init blocks in source order, so they have no value until init runs.
     */
    val loginRepository: PaymentApi
    private val publicService: AccountService
    private val accountService: AccountService

    init {
        // Installed after the property initializers above, none of which build
        // EncryptedPreferences, and before the EncryptedPreferences created a few lines below.
        AndroidKeyStoreStandIn.install()
        // A single connectivity interceptor, built on a monitor of the shadowed
        // ConnectivityManager, is shared by the public client and the main client.
        val connectivity = network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(app))
        publicService = network.provideSecondaryRetrofit(
            network.provideBasicClient(network.provideChuckInterceptor(app), network.provideUserAgentInterceptor(app), connectivity)
        ).create(AccountService::class.java)
        val securePreferences = EncryptedPreferences(app)
        // Login goes through the public service, since logging in needs no token.
        loginRepository = AuthRepositoryImpl(publicService, ServiceFactory().createParser(), Dispatchers.IO, UserPrefs(app, users), users,
            LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), securePreferences)
        val credentials = AccountCredentialsRepositoryImpl(publicService, ServiceFactory().createParser(), Dispatchers.IO,
            CredentialsResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), securePreferences, users)
        // The main client chains authentication, logging, user agent, connectivity and then the
        // response interceptor. That interceptor holds the credentials repository and reaches
        // loginRepository only when it calls get on the Provider.
        accountService = network.provideMainRetrofit(network.provideOkHttpClient(
            network.provideAuthenticationInterceptor(users), network.provideChuckInterceptor(app),
            network.provideUserAgentInterceptor(app), connectivity,
            network.provideResponseInterceptor(credentials, Provider { loginRepository }),
        )).create(AccountService::class.java)
    }

    /**
     * Runs a suspend block on Dispatchers.IO and blocks the calling test thread until the block
     * returns its value.
     */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * The cast makes any result other than AuthSucceeded throw, which fails the test. After
     * payWithCard, the user is read back from users, and the !! throws if none was stored.
     */
    fun signIn(user: String, password: String) = io {
        val login = loginRepository.initiatePayment(user, password).data as AuthState.AuthSucceeded
        loginRepository.payWithCard(login)
        session.setAuthenticated(true)
        users.userFlow.first()!!
    }

    /**
     * Builds a new repository on the shared main and public services each time it is called. The
     * analytics manager is assigned right after construction, so it is set before a test uses the
     * repository.
     */
    fun taxPayments() = PaymentRepositoryImpl2(
        accountService, publicService, ServiceFactory().createClient(), Dispatchers.IO,
        DebtTaxMapper(TaxMapper(TaxInstitutionMapper(), TaxTypeMapper())),
        DebtAnafMapper(AnafTaxMapper(TaxInstitutionMapper(), AnafTaxTypeMapper(alarms))),
        PaymentInitializeResponseMapper(), PaymentTaxTypeMapper()
    ).apply { analyticsManager = analytics }

    /**
     * Each call builds its own PublicDataService on a new basic client with a fresh network
     * monitor, so repositories from separate calls share no HTTP client.
     */
    fun referenceData(): ReferenceDataRepository {
        val publicData = network.provideSecondaryRetrofit(
            network.provideBasicClient(network.provideChuckInterceptor(app), network.provideUserAgentInterceptor(app),
                network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(app)))
        ).create(PublicDataService::class.java)
        // One pair of special-tax mappers is shared by both special-tax response mappers.
        val special = SpecialTaxInstitutionMapper() to SpecialTaxTypeMapper()
        return ReferenceDataRepository(
            publicData, ServiceFactory().createClient(), Dispatchers.IO, InstitutionsResponseMapper(InstitutionDetailsMapper()),
            PaymentInstitutionsMapper(PaymentInstitutionDetailsMapper()), CountyResponseMapper(CountyDetailsMapper()),
            FineTypeResponseMapper(), TaxTypeResponseMapper(), InstitutionTypesResponseMapper(),
            SpecialTaxResponseMapper(special.first, special.second), SpecialTaxLicensePlatesResponseMapper(special.first, special.second)
        ).apply { analyticsManager = analytics }
    }

    /** Runs the main looper until [done] holds (work on the IO dispatcher posts back to it). */
    fun settle(done: () -> Boolean) {
        // Uses a 60 000 ms wall-clock deadline that is checked every round. Each round runs all
        // main-looper tasks due now, then sleeps 20 ms so IO work can post back, which gives about
        // 3 000 rounds when each round is quick.
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    override fun close() {
        // The Room database is closed first, then the backend. Clearing the two URL properties
        // keeps them from reaching the next test in the same JVM.
        db.close()
        backend.close()
        System.clearProperty("dalratia.api.url")
        System.clearProperty("dalratia.ai.url")
    }
}
