package com.evdavel.dalratia.ui.dashboard.paymentshistory

import android.os.Looper
import android.util.Base64
import androidx.datastore.core.DataStoreFactory
import app.di4.NetworkModule
import app.di4.ServiceFactory
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapper.PaymentDocumentsMapper
import app.mapper.PaymentsHistoryMapper
import app.mapper.UserDetailsMapper
import app.mapping.LoginResponseMapper as CredentialsResponseMapper
import app.model.AuthState
import app.repository.AccountCredentialsRepositoryImpl
import app.repository.AppSessionState
import app.repository.AuthRepositoryImpl
import app.repository.PaymentApi
import app.repository.PaymentRepositoryImpl
import app.resource.ResourceStatus
import app.response.OneShotValue
import app.security.EncryptedPreferences
import app.settings.UserPrefs
import app.settings.UserRepository
import app.settings.UserSerializer
import app.tax2.DocumentType
import app.tax2.PaymentsHistoryTax
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.models.TaxPaymentInitializeRequest
import com.evdavel.dalratia.common.models.TaxTypesEntity
import com.evdavel.dalratia.common.network.AccountService
import data.prefs.PreferenceStore
import java.io.File
import java.util.Date
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn

/** The payments history screen's view model against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentsHistoryTest {

    /**
     * Started per test instance and made the app's backend before any client below is built.
     */
    private val backend = BackendStandIn.start().apply { useAsAppBackend() }
    private val app = RuntimeEnvironment.getApplication()
    private val network = NetworkModule()
    /**
     * The user store lives in its own file, apart from the app's default store.
     */
    private val users = UserRepository(DataStoreFactory.create(UserSerializer) { File(app.filesDir, "user_history.pb") })
    private val analytics = AnalyticsManager(app).apply { sharedPreferencesManager = PreferenceStore(app, "history_prefs") }
    private val interpreter = ServiceFactory().createParser()
    /**
     * Assigned in init, because its construction needs the services built there.
     */
    private val loginRepository: PaymentApi
    private val accountService: AccountService
    /**
     * Shared across view models made by viewModel(); tests filter it by event type.
     */
    private val events = mutableListOf<OneShotValue<*>>()

    init {
        // Installed before EncryptedPreferences is constructed a few lines down.
        AndroidKeyStoreStandIn.install()
        // One connectivity interceptor is shared by the public and the authenticated client.
        val connectivity = network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(app))
        // Built without the authentication interceptor, for calls made before any token exists.
        val publicService = network.provideSecondaryRetrofit(
            network.provideBasicClient(network.provideChuckInterceptor(app), network.provideUserAgentInterceptor(app), connectivity)
        ).create(AccountService::class.java)
        val securePreferences = EncryptedPreferences(app)
        loginRepository = AuthRepositoryImpl(publicService, interpreter, Dispatchers.IO, UserPrefs(app, users), users,
            LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), securePreferences)
        val credentials = AccountCredentialsRepositoryImpl(publicService, interpreter, Dispatchers.IO,
            CredentialsResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), securePreferences, users)
        // The authentication interceptor reads tokens from the same user store the login
        // repository fills.
        val client = network.provideOkHttpClient(
            network.provideAuthenticationInterceptor(users), network.provideChuckInterceptor(app),
            network.provideUserAgentInterceptor(app), connectivity,
            network.provideResponseInterceptor(credentials, Provider { loginRepository }),
        )
        accountService = network.provideMainRetrofit(client).create(AccountService::class.java)
    }

    @After
    fun tearDown() {
        backend.close()
        System.clearProperty("dalratia.api.url")
        System.clearProperty("dalratia.ai.url")
    }

    /**
     * Blocks the test thread while suspend repository calls run on the IO dispatcher.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Polls for up to 60 s. Each round idles the main looper, so posted LiveData updates are
     * delivered, then sleeps 20 ms, so IO work can progress. Past the deadline the assertion fails
     * with "timed out".
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Signs ion.popescu in (one paid payment in Alba Iulia seeded) and initiates a payment in Cluj today. */
    private fun signInWithTwoPayments(): String = io {
        // The cast fails the test with ClassCastException unless the call yields AuthSucceeded.
        val login = loginRepository.initiatePayment("ion.popescu", "Parola123!").data as AuthState.AuthSucceeded
        loginRepository.payWithCard(login)
        // Returns the new payment's token, which markPaid needs later. The !! operators fail fast
        // on an empty body or a missing token.
        accountService.initPayment(TaxPaymentInitializeRequest(102, 1, listOf(TaxTypesEntity(5101, 75.25)), 75.25)).body()!!.paymentToken!!
    }

    private fun viewModel() = PaymentsHistoryViewModel(
        app,
        PaymentRepositoryImpl(accountService, interpreter, Dispatchers.IO, PaymentsHistoryMapper(), PaymentDocumentsMapper())
            .apply { analyticsManager = analytics },
        AppSessionState(), loginRepository
    ).apply {
        events.observeForever { this@PaymentsHistoryTest.events += it }
        // Empty observers keep these LiveData active, so values that depend on active observers
        // are still computed without a screen.
        getPayments().observeForever { }
        loading.observeForever { }
    }

    /**
     * Returns a view model only once the first list has been published.
     */
    private fun loaded(): PaymentsHistoryViewModel = viewModel().apply {
        refreshPayments(true)
        settle { getPayments().value != null }
    }

    private fun shown(viewModel: PaymentsHistoryViewModel) =
        viewModel.getPayments().value!!.map { p: PaymentsHistoryTax -> p.institution.name }

    @Test
    fun theListShowsTheUsersTransactionsAndClearsTheLoadingFlag() {
        signInWithTwoPayments()
        val viewModel = loaded()
        // The payment created today comes first, then the seeded one.
        assertEquals(listOf("Primaria Cluj-Napoca", "Primaria Alba Iulia"), shown(viewModel))
        // The amount keeps both decimals exactly as it was sent.
        assertEquals("75.25", viewModel.getPayments().value!![0].taxTypes!!.single().amount.toString())
        assertFalse(viewModel.loading.value!!)
    }

    @Test
    fun aFailedLoadAlsoClearsTheLoadingFlag() {
        signInWithTwoPayments()
        backend.close()
        val viewModel = viewModel()
        viewModel.refreshPayments(true)
        // Waits on the error status, because the payment list may never get a value on failure.
        settle { viewModel.dashboardState.value?.status == ResourceStatus.ERROR }
        assertFalse(viewModel.loading.value!!)
    }

    @Test
    fun searchAndFilterNarrowTheListAndAnEmptyResultShowsTheEmptyState() {
        signInWithTwoPayments()
        val viewModel = loaded()
        // A lower-case query still matches the capitalised institution name.
        viewModel.filterPayments("alba")
        assertEquals(listOf("Primaria Alba Iulia"), shown(viewModel))

        // Status "Procesată" (spinner position 1) keeps only the paid payment.
        viewModel.applyFilter(0, "", 1, "Procesata", "")
        assertEquals(listOf("Primaria Alba Iulia"), shown(viewModel))
        // A non-default status marks the filter as active.
        assertTrue(viewModel.getFilterActive().value!!)

        // The picker the start-date label opens (bounded above by the end date) sets the start of the range:
        // from today only the new payment is left.
        viewModel.requestEndDatePicker()
        // The picker request arrives only as an event, so the test waits for it.
        settle { events.any { it is PaymentsHistoryViewModel.DatePickerEvent } }
        // Simulates choosing today in the most recent picker.
        events.filterIsInstance<PaymentsHistoryViewModel.DatePickerEvent>().last().onSelection(Date())
        // The chosen date did not land on the end of the range.
        assertEquals(null, viewModel.getEndDate().value)
        // Status back to position 0 leaves only the date bound, so only today's payment remains.
        viewModel.applyFilter(0, "", 0, "", "")
        assertEquals(listOf("Primaria Cluj-Napoca"), shown(viewModel))

        viewModel.filterPayments("nimic de gasit")
        assertTrue(viewModel.getPayments().value!!.isEmpty())
        // An empty result after filtering selects the filtered-empty message, not the plain empty
        // one.
        assertEquals(R.string.no_payments_filtered, viewModel.messageResId.value)
    }

    @Test
    fun aPaidPaymentsProofArrivesAsTheDecodedPdfAndAnUnpaidOneAsAnError() {
        val token = signInWithTwoPayments()
        val viewModel = loaded()
        // The first entry is the payment created today, which starts out unpaid.
        val cluj = viewModel.getPayments().value!![0].taxTypes!!.single()

        viewModel.loadPaymentDocument(cluj, DocumentType.PROOF)
        // For an unpaid payment the request ends in an error and emits no document event.
        settle { viewModel.errors.value != null }
        assertTrue(events.none { it is PaymentsHistoryViewModel.PaymentDocumentEvent })

        assertTrue(backend.markPaid(token))
        viewModel.loadPaymentDocument(cluj, DocumentType.PROOF)
        settle { events.any { it is PaymentsHistoryViewModel.PaymentDocumentEvent } }
        // single() also proves that the earlier failed request emitted no document event.
        val document = events.filterIsInstance<PaymentsHistoryViewModel.PaymentDocumentEvent>().single().paymentDocument
        // The pair holds the Base64 text first and a file name ending in .pdf second.
        assertTrue((document.second as String).endsWith(".pdf"))
        assertEquals("%PDF", String(Base64.decode(document.first as String, Base64.DEFAULT)).take(4))
    }
}
