package com.evdavel.dalratia.ui.dashboard

import android.app.AlarmManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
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
import app.county.CountyDetailsMapper
import app.county.CountyResponseMapper
import app.dalratia.reference.ReferenceDataRepository
import app.di3.DatabaseModule
import app.di4.NetworkModule
import app.di4.ServiceFactory
import app.fine.FineTypeResponseMapper
import app.image.ImageEncoder
import app.institution.InstitutionDetailsViewModel
import base.InstitutionInfoArgs
import app.input.getHashedIdentifier
import app.institutiontype.InstitutionTypesResponseMapper
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapping.LoginResponseMapper as CredentialsResponseMapper
import app.network.interceptor.LoggingInterceptor
import app.mapper.UserDetailsMapper
import app.mapping.AcceptTermsResponseMapper
import app.mapping.AlarmEntityMapper
import app.mapping.AlarmModelMapper
import app.mapping.DeleteAccountResponseMapper
import app.mapping.ProtoUserMapper
import app.mapping2.AnafTaxMapper
import app.mapping2.AnafTaxTypeMapper
import app.mapping2.DebtAnafMapper
import app.mapping2.DebtTaxMapper
import app.mapping2.TaxInstitutionMapper
import app.mapping2.TaxMapper
import app.mapping2.TaxTypeMapper
import app.model.AuthState
import app.model.FeeKind
import app.model.TaxEntry
import app.model.TaxKind
import app.payment.mapper.PaymentInitializeResponseMapper
import app.payment.mapper.PaymentInstitutionDetailsMapper
import app.payment.mapper.PaymentInstitutionsMapper
import app.payment.mapper.PaymentTaxTypeMapper
import app.payment.mapper.SpecialTaxInstitutionMapper
import app.payment.mapper.SpecialTaxLicensePlatesResponseMapper
import app.payment.mapper.SpecialTaxResponseMapper
import app.payment.mapper.SpecialTaxTypeMapper
import app.repository.AccountCredentialsRepositoryImpl
import app.repository.AccountRepositoryImpl
import app.repository.AppSessionState
import app.repository.AuthRepositoryImpl
import app.repository.ChatbotRepositoryImpl
import app.repository.CriminalRecordRepositoryImpl
import app.mapping2.CriminalRecordRedirectTokenMapper
import com.evdavel.dalratia.ui.dashboard.portfolio.record.CriminalRecordViewModel
import com.evdavel.dalratia.ui.dashboard.portfolio.record.PdfPreviewViewModel
import app.repository.PaymentApi
import app.repository.PaymentRepositoryImpl2
import app.repository.VelneVexRepositoryImpl
import app.resource.ResourceStatus
import app.response.OneShotValue
import app.security.EncryptedPreferences
import app.settings.UserPrefs
import app.settings.UserRepository
import app.settings.UserRepository.ProtoMapper.toInstitution
import app.settings.UserSerializer
import app.tax.TaxTypeResponseMapper
import app.tax.portfolio.PortfolioDetailsFragmentArgs
import app.tax3.TaxNotifier
import app.tax3.VelneVexScheduler
import app.theme.ThemeManager
import chat.ChatLockoutFlag
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.datastore.database.entity.AlarmEntity
import com.evdavel.dalratia.common.network.AccountService
import com.evdavel.dalratia.common.network.ChatbotService
import com.evdavel.dalratia.common.network.PublicDataService
import com.evdavel.dalratia.domain.models.InstitutionDetails
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioNavigationArgs
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioViewModel
import com.evdavel.dalratia.ui.dashboard.portfolio.details.PortfolioDetailsViewModel
import com.evdavel.dalratia.ui.dashboard.portfolio.list.PortfolioListViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import data.prefs.PreferenceStore
import data.result.ResultMapper
import institutions.InstitutionDetailsMapper
import institutions.InstitutionsResponseMapper
import java.io.File
import java.util.Date
import java.util.Locale
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import portfoliolist.PortfolioArgs
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn
import ui.rows.ChatLockoutFlagManager
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ActionPanelBinding
import app.databinding.ViewBindingBase
import app.model.ResourceLabel
import app.tax.TaxScreenListeners
import app.tax.portfolio.PortfolioTaxRenderer

/** The dashboard shell and the portfolio screens through their view models and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DashboardTest {

    private val backend = BackendStandIn.start().apply { useAsAppBackend() }
    private val app = RuntimeEnvironment.getApplication()
    private val network = NetworkModule()
    /**
     * A file-backed DataStore serialised by UserSerializer. signIn fills it, logout and account
     * deletion empty it, and the view models read the signed-in user from it.
     */
    private val users = UserRepository(DataStoreFactory.create(UserSerializer) { File(app.filesDir, "user_dashboard.pb") })
    private val db = DatabaseModule.buildDatabase(app)
    private val dao = DatabaseModule.provideTaxDao(db)
    private val prefs = PreferenceStore(app, "dashboard_prefs")
    private val analytics = AnalyticsManager(app).apply { sharedPreferencesManager = prefs }
    private val scheduler = VelneVexScheduler(app, TaxNotifier(app))
    /**
     * The AlarmManager shadow exposes scheduledAlarms, which the alarm tests count after the
     * scheduler arms or cancels alarms.
     */
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * A single AppSessionState is passed to every view model in a test, so the authentication set
     * in signIn is seen by all of them.
     */
    private val session = AppSessionState()
    private val interpreter = ServiceFactory().createParser()
    private val loginRepository: PaymentApi
    private val accountService: AccountService
    private val publicService: AccountService
    private val alarms = VelneVexRepositoryImpl(dao, AlarmEntityMapper(), AlarmModelMapper(), Dispatchers.IO, users, scheduler)
    /**
     * Receives the one-shot events of every view model a test builds. Tests filter it by type, and
     * those that count its size rely on a single view model feeding it.
     */
    private val events = mutableListOf<OneShotValue<*>>()

    init {
        AndroidKeyStoreStandIn.install()
        val connectivity = network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(app))
        // This client carries only the chuck, user-agent and connectivity interceptors, with no
        // authentication interceptor. Login and credential calls go through it.
        publicService = network.provideSecondaryRetrofit(
            network.provideBasicClient(network.provideChuckInterceptor(app), network.provideUserAgentInterceptor(app), connectivity)
        ).create(AccountService::class.java)
        val loginMapper = LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper())
        val securePreferences = EncryptedPreferences(app)
        loginRepository = AuthRepositoryImpl(publicService, interpreter, Dispatchers.IO, UserPrefs(app, users), users, loginMapper, securePreferences)
        val credentials = AccountCredentialsRepositoryImpl(
            publicService, interpreter, Dispatchers.IO,
            CredentialsResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), securePreferences, users
        )
        // The main client adds authentication from the user store and a response interceptor. That
        // interceptor receives the credentials repository and a Provider that returns
        // loginRepository when invoked.
        val client = network.provideOkHttpClient(
            network.provideAuthenticationInterceptor(users), network.provideChuckInterceptor(app),
            network.provideUserAgentInterceptor(app), connectivity,
            network.provideResponseInterceptor(credentials, Provider { loginRepository }),
        )
        accountService = network.provideMainRetrofit(client).create(AccountService::class.java)
    }

    @After
    fun tearDown() {
        db.close()
        backend.close()
        System.clearProperty("dalratia.api.url")
        System.clearProperty("dalratia.ai.url")
    }

    /**
     * Runs a suspend call on Dispatchers.IO and blocks the test thread until it returns.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Polls done(), draining the main looper between checks so posted LiveData values and
     * main-thread work run, and sleeping 20 ms to let IO coroutines progress. The assertion fails
     * with "timed out" once 60 seconds have passed.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Signs in through the repository as the app does: initiatePayment returns AuthSucceeded (the
     * cast throws otherwise) and payWithCard takes it. The session is then marked authenticated,
     * and the stored user is returned; !! fails if the store is still empty.
     */
    private fun signIn(user: String, password: String) = io {
        val login = loginRepository.initiatePayment(user, password).data as AuthState.AuthSucceeded
        loginRepository.payWithCard(login)
        session.setAuthenticated(true)
        users.userFlow.first()!!
    }

    /**
     * Each call builds a new repository over the shared services. The ANAF tax type mapper
     * receives the alarm repository.
     */
    private fun taxPayments() = PaymentRepositoryImpl2(
        accountService, publicService, ServiceFactory().createClient(), Dispatchers.IO,
        DebtTaxMapper(TaxMapper(TaxInstitutionMapper(), TaxTypeMapper())),
        DebtAnafMapper(AnafTaxMapper(TaxInstitutionMapper(), AnafTaxTypeMapper(alarms))),
        PaymentInitializeResponseMapper(), PaymentTaxTypeMapper()
    ).apply { analyticsManager = analytics }

    /**
     * Builds a DashboardViewModel over a fresh reference-data repository, sets its properties
     * after construction, and forwards its events into the shared list.
     */
    private fun dashboard(): DashboardViewModel {
        val publicData = network.provideSecondaryRetrofit(
            network.provideBasicClient(network.provideChuckInterceptor(app), network.provideUserAgentInterceptor(app),
                network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(app)))
        ).create(PublicDataService::class.java)
        // One institution mapper and one type mapper are shared by the two special-tax response
        // mappers.
        val special = SpecialTaxInstitutionMapper() to SpecialTaxTypeMapper()
        val reference = ReferenceDataRepository(
            publicData, ServiceFactory().createClient(), Dispatchers.IO, InstitutionsResponseMapper(InstitutionDetailsMapper()),
            PaymentInstitutionsMapper(PaymentInstitutionDetailsMapper()), CountyResponseMapper(CountyDetailsMapper()),
            FineTypeResponseMapper(), TaxTypeResponseMapper(), InstitutionTypesResponseMapper(),
            SpecialTaxResponseMapper(special.first, special.second), SpecialTaxLicensePlatesResponseMapper(special.first, special.second)
        ).apply { analyticsManager = analytics }
        return DashboardViewModel(app, loginRepository, reference, session, prefs, scheduler, alarms, ThemeManager(app, prefs)).apply {
            analyticsManager = analytics
            userManager = users
            userProfileRepository = AccountRepositoryImpl(accountService, interpreter, Dispatchers.IO, DeleteAccountResponseMapper(), AcceptTermsResponseMapper())
            events.observeForever { this@DashboardTest.events += it }
        }
    }

    /** A weekly alarm whose date has passed, so the sync after login moves it on and arms it. */
    private fun storeAlarm(userId: String): Long = io {
        // The date lies three days back: 3 × 86,400,000 ms.
        val date = Date(System.currentTimeMillis() - 3 * 86_400_000L)
        // The id is 5001 plus the number of alarms already stored for the user, so the first call
        // stores 5001 and the second 5002.
        dao.insertAlarm(AlarmEntity(null, userId, 5001 + dao.getAlarmsByUserId(userId).size, "Impozit cladiri", 101, "Primaria Alba Iulia", date, date, 2, 1, false, true))
    }

    /**
     * Returns a check that turns true once the LiveData holds or emits a non-null value.
     * observeForever delivers a current value at once, and the observer stays registered for the
     * rest of the test.
     */
    private fun <T> fired(data: androidx.lifecycle.LiveData<T>): () -> Boolean {
        var seen = false
        data.observeForever { if (it != null) seen = true }
        return { seen }
    }

    @Test
    fun afterLoginTheAlarmsAreArmedOnceAndAStaleSessionAsksForThePinAgain() {
        val user = signIn("ion.popescu", "Parola123!")
        storeAlarm(user.getHashedIdentifier()!!)
        val viewModel = dashboard()
        val refresh = fired(viewModel.dashboardRefreshLiveData)

        // After toggleBiometric, the wait requires exactly one scheduled alarm and a loaded
        // session.
        viewModel.toggleBiometric(true)
        settle { alarmManager.scheduledAlarms.size == 1 && session.isLoaded }
        // The stored date lay three days in the past, so a future trigger time shows the alarm was
        // moved on before being armed.
        assertTrue(alarmManager.scheduledAlarms.single().triggerAtTime > System.currentTimeMillis())

        // The session's sync is done: an alarm stored later is not armed by the next refresh.
        assertTrue(viewModel.isSessionReady())
        // This second alarm gets id 5002, and the refresh below must leave it unarmed.
        storeAlarm(user.getHashedIdentifier()!!)
        viewModel.refreshDashboard()
        settle(refresh)
        // The extra 200 ms gives any late scheduling time to land before the count is checked.
        Thread.sleep(200)
        assertEquals(1, alarmManager.scheduledAlarms.size)
    }

    @Test
    fun unacceptedTermsArePromptedAndAcceptedOnTheBackend() {
        signIn("maria.ionescu", "Secret#456")
        val viewModel = dashboard()
        // For this user, building the dashboard is enough to emit a TermsEvent; no call is made
        // first.
        settle { events.any { it is DashboardViewModel.TermsEvent } }

        viewModel.acceptTerms()
        settle { viewModel.eventsData.value?.status == ResourceStatus.SUCCESS }
        assertEquals(1, (io { loginRepository.initiatePayment("maria.ionescu", "Secret#456") }.data as AuthState.AuthSucceeded).userDetails.acceptTermeni)
    }

    @Test
    fun theBiometricChoiceIsStoredAndTheNotificationPromptComesOnlyOnce() {
        signIn("ion.popescu", "Parola123!")
        val first = dashboard()
        val prompt = fired(first.notificationsLiveDataProperty)
        first.setBiometricOption(true)
        // The wait needs both the notification prompt and the stored BIOMETRIC_OPTION. balanceFlow
        // on the login repository is then read and must be true.
        settle { prompt() && prefs.prefs.getBoolean("BIOMETRIC_OPTION", false) }
        assertEquals(true, io { loginRepository.balanceFlow.first() })

        // A second dashboard for the same user must not prompt. The looper is drained twice around
        // a pause so that any pending emission would already have arrived.
        val second = dashboard()
        val again = fired(second.notificationsLiveDataProperty)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(again())
    }

    @Test
    fun logoutCancelsTheAlarmsAndClearsTheSession() {
        val user = signIn("ion.popescu", "Parola123!")
        storeAlarm(user.getHashedIdentifier()!!)
        val viewModel = dashboard()
        viewModel.toggleBiometric(true)
        settle { alarmManager.scheduledAlarms.isNotEmpty() }
        // The preference is set to true here so the assertion after logout can see it reset to
        // false.
        prefs.put("BIOMETRIC_OPTION", true)
        // listLiveData is the signal awaited after logout; the checks that follow show the alarms
        // cancelled, the user store and session cleared, and the biometric flag false.
        val welcome = fired(viewModel.listLiveData)

        viewModel.logout()
        settle(welcome)
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
        assertNull(io { users.userFlow.first() })
        assertFalse(session.isAuthenticated)
        assertFalse(prefs.prefs.getBoolean("BIOMETRIC_OPTION", true))
    }

    @Test
    fun deletingTheAccountRemovesItOnTheBackendAndSignsOut() {
        signIn("ion.popescu", "Parola123!")
        val viewModel = dashboard()
        val welcome = fired(viewModel.listLiveData)
        // The view model reads the signed-in user from its own collection of the user store.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        // After fetchUserProfile the user store becomes empty and a new login with the same
        // credentials returns AuthFailed.
        viewModel.fetchUserProfile()
        settle(welcome)
        assertNull(io { users.userFlow.first() })
        assertTrue(io { loginRepository.initiatePayment("ion.popescu", "Parola123!") }.data is AuthState.AuthFailed)
    }

    @Test
    fun theInstitutionSheetGetsTheInstitutionsDetails() {
        signIn("ion.popescu", "Parola123!")
        val viewModel = dashboard()
        var details: InstitutionDetails? = null
        // take() consumes the one-shot value, so each details event is read once.
        viewModel.detailsLiveData.observeForever { it?.let { event -> details = event.take() as InstitutionDetails? } }

        viewModel.loadInstitution(201)
        settle { details != null }
        assertEquals("Politia Locala Cluj-Napoca", details!!.name)

        // The sheet receives the institution as its argument, dials it and opens its site.
        val sheet = InstitutionDetailsViewModel(app)
        // The details go through a Bundle under "institution", the same way the navigation
        // arguments reach the sheet.
        sheet.setArgs(InstitutionInfoArgs.fromBundle(Bundle().apply { putParcelable("institution", details) }))
        var dialed: Any? = null
        sheet.dialPhoneEvent.observeForever { dialed = it.take() }
        val closed = fired(sheet.navigateBackEvent)
        // clickPhoneNumber emits the number to dial. onLinkOpenClicked starts an activity for the
        // site and emits navigateBackEvent.
        sheet.clickPhoneNumber()
        sheet.onLinkOpenClicked()
        assertEquals("0264000003", dialed)
        assertTrue(closed())
        // nextStartedActivity is the intent Robolectric recorded from onLinkOpenClicked.
        assertEquals("https://politia.cluj.portal.test", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun thePortfolioLoadsTheLocalAndAnafDebtsAndOpensTheirScreens() {
        val user = signIn("ion.popescu", "Parola123!")
        // The chatbot repository gets its own AI Retrofit service. Its image encoder returns null
        // for every image.
        val chatbotService = network.provideAiRetrofit(network.provideChatbotClient(LoggingInterceptor(users)))
            .create(ChatbotService::class.java)
        val chatbot = ChatbotRepositoryImpl(
            chatbotService, Dispatchers.IO, users, Locale("ro", "RO"),
            object : ImageEncoder {
                override fun encode(uri: Uri?, quality: Int, maxSize: Float?): String? = null
            },
            ResultMapper(), ProtoUserMapper(), ChatbotMessageMapper(), ChatLockoutStatusMapper(ChatbotFlagMapper()),
            ChatLockoutMapper(), ChatSessionHistoryMapper(), ChatSessionMessagesMapper(ChatSessionMessageToChatMessageMapper()),
            ChatLabelMapper(), ChatbotTermsAndConditionsStatusMapper(), ChatLabelListMapper(), FirebaseRemoteConfig.getInstance(),
        )
        // A lockout flag maps to its code as the reason text, and to an empty string when the flag
        // is null.
        val reasons = object : ChatLockoutFlagManager {
            override fun reasonText(flag: ChatLockoutFlag?) = flag?.code ?: ""
        }
        val viewModel = PortfolioViewModel(app, session, loginRepository, taxPayments(), chatbot, reasons).apply {
            analyticsManager = analytics
            events.observeForever { this@DashboardTest.events += it }
        }

        // The user's stored institutions are converted with toInstitution before loading.
        viewModel.loadPortfolio(user.institutionsList.map { it.toInstitution() })
        settle { events.any { it is PortfolioViewModel.DebtsListEvent } }
        val rows = events.filterIsInstance<PortfolioViewModel.DebtsListEvent>().single().debts
            .filterIsInstance<TaxEntry.DetailedTaxEntry>()
        assertEquals(listOf(TaxKind.ProfessionTaxKind to 2, TaxKind.IncomeTaxKind to 1), rows.map { it.type to it.flags })
        // unpaidCount is 3, the same as the two local debts plus the one ANAF debt counted above.
        assertEquals(3, viewModel.unpaidCount.value)

        // The local-tax click must lead to the institutions list, while the ANAF click leads
        // straight to the details.
        viewModel.onItemClick(TaxKind.ProfessionTaxKind, FeeKind.ServiceFeeKind)
        settle { events.any { it is PortfolioViewModel.OpenInstitutionsEvent } }
        viewModel.onItemClick(TaxKind.IncomeTaxKind, FeeKind.ServiceFeeKind)
        settle { events.any { it is PortfolioViewModel.OpenPortfolioDetailsEvent } }
        viewModel.checkChatbotLockout()
        settle { events.any { it is PortfolioViewModel.ChatLockoutState } }
        val list = events.filterIsInstance<PortfolioViewModel.OpenInstitutionsEvent>().single().args
        // The institutions list receives both of the user's institutions, in the order 101, 102.
        assertEquals(listOf(101, 102), list.getInstitutions().map { it.id })
        val anaf = events.filterIsInstance<PortfolioViewModel.OpenPortfolioDetailsEvent>().single().details
        // The ANAF details carry no institution and are not marked as a local tax.
        assertEquals(null to false, anaf.institution to anaf.isLocalTax)
        val chat = events.filterIsInstance<PortfolioViewModel.ChatLockoutState>().single()
        // For this user the chat is reported as locked, with 0 ms remaining.
        assertEquals(true to 0L, chat.isLocked to chat.remainingMillis)
    }

    @Test
    fun thePortfolioListShowsTheInstitutionsAndOpensTheChosenOne() {
        val user = signIn("ion.popescu", "Parola123!")
        val institutions = user.institutionsList.map { it.toInstitution() }.toTypedArray()
        val viewModel = PortfolioListViewModel(app, session, loginRepository).apply {
            analyticsManager = analytics
            events.observeForever { this@DashboardTest.events += it }
        }

        // The builder takes the institutions array and two nulls. The view model then posts a
        // single ShowDebts event, which settle waits for by count.
        viewModel.loadArgs(PortfolioArgs.PortfolioListFragmentArgsBuilder(institutions, null, null).build())
        settle { events.size == 1 }
        viewModel.onItemSelected("Primaria Cluj-Napoca", TaxKind.ProfessionTaxKind, FeeKind.ServiceFeeKind)
        settle { events.size == 2 }
        // After selection, the title for the profession tax kind is my_profession_tax.
        assertEquals(R.string.my_profession_tax, viewModel.title.value)
        assertEquals(listOf("Primaria Alba Iulia", "Primaria Cluj-Napoca"),
            (events[0] as PortfolioListViewModel.ShowDebts).debts.map { (it as TaxEntry.DetailedTaxEntry).name })
        // The navigation event carries the chosen institution, id 102.
        assertEquals(102, (events[1] as PortfolioListViewModel.NavigateToDetails).destination.institution?.id)
    }

    /**
     * The arguments travel through a Bundle under "args" into applyFragmentArgs, the same way the
     * fragment would receive them.
     */
    private fun details(args: PortfolioNavigationArgs.ToPortfolioDetails): PortfolioDetailsViewModel =
        PortfolioDetailsViewModel(app, loginRepository, taxPayments(), session, alarms).apply {
            analyticsManager = analytics
            events.observeForever { this@DashboardTest.events += it }
            applyFragmentArgs(PortfolioDetailsFragmentArgs.fromBundle(Bundle().apply { putParcelable("args", args) }))
        }

    @Test
    fun theDetailsLoadAnInstitutionsTaxesKeepTheChosenOneAndPayOnlyWhatIsSelected() {
        signIn("ion.popescu", "Parola123!")
        val institution = com.evdavel.dalratia.domain.models.Institution(101, "Primaria Alba Iulia")
        // filterTaxIds lists 5002, so only that tax type comes back checked.
        val viewModel = details(PortfolioNavigationArgs.ToPortfolioDetails(institution, true, filterTaxIds = listOf(5002)))
        settle { viewModel.getTaxes().value != null }

        val tax = (viewModel.getTaxes().value!!.single() as TaxEntry.InstitutionTaxEntry).tax!!
        // Type 5001 stays unchecked and 5002 is checked, which shows the filter chose the
        // selection.
        assertEquals(listOf(5001 to false, 5002 to true), tax.taxTypes!!.map { it.id to it.checked })
        // The payment summary contains only the checked tax type, so 5002 is its single entry.
        viewModel.requestPaymentSummary(tax, null)
        settle { events.any { it is PortfolioDetailsViewModel.PaymentSummaryEvent } }
        val summary = events.filterIsInstance<PortfolioDetailsViewModel.PaymentSummaryEvent>().single().paymentSummaryData
        assertEquals("Ion Popescu", summary.beneficiaryName)
        assertEquals(listOf(5002), summary.taxTypes.map { it.id })

        // With no institution and isLocalTax false, the details load the ANAF taxes: one entry
        // with one type of 1200.0.
        val anaf = details(PortfolioNavigationArgs.ToPortfolioDetails(null, false))
        settle { anaf.getTaxes().value != null }
        assertEquals(listOf(1200.0), (anaf.getTaxes().value!!.single() as TaxEntry.InstitutionTaxEntry).tax!!.taxTypes!!.map { it.amount })
    }

    @Test
    fun theCriminalRecordPagePostsTheRedirectTokenTheBackendIssued() {
        signIn("ion.popescu", "Parola123!")
        val records = CriminalRecordRepositoryImpl(accountService, ServiceFactory().createClient(), Dispatchers.IO, analytics, CriminalRecordRedirectTokenMapper())
        val viewModel = CriminalRecordViewModel(app, network.provideNetworkMonitor(app), session, records, ThemeManager(app, prefs), loginRepository).apply {
            events.observeForever { this@DashboardTest.events += it }
        }

        viewModel.loadRedirectToken()
        settle { events.isNotEmpty() }
        val page = (events.single() as CriminalRecordViewModel.WebDataEvent).criminalRecordWebData
        assertTrue(page.url.endsWith("/cazier-judiciar/mobile-auth"))
        assertEquals(32 to 7, page.postData.tokenRedirectare.length to page.postData.idtert)
    }

    @Test
    fun thePdfPreviewRefusesAFileWithoutContent() {
        // A zero-byte file in the cache directory stands for a PDF without content.
        val empty = File(app.cacheDir, "empty.pdf").apply { writeBytes(ByteArray(0)) }
        val viewModel = PdfPreviewViewModel(app, session, loginRepository).apply {
            events.observeForever { this@DashboardTest.events += it }
        }

        // Loading it must emit exactly one ErrorEvent, carrying the preview_load_error text.
        viewModel.loadPreview(Uri.fromFile(empty))
        settle { events.isNotEmpty() }
        assertEquals(app.getString(R.string.preview_load_error), (events.single() as PdfPreviewViewModel.ErrorEvent).message)
    }

    @Test
    fun priorityTaxesStaySelectedAndAnAmountOverWhatIsDueIsCappedAtIt() {
        signIn("ion.popescu", "Parola123!")
        val viewModel = details(PortfolioNavigationArgs.ToPortfolioDetails(com.evdavel.dalratia.domain.models.Institution(101, "Primaria Alba Iulia"), true))
        settle { viewModel.getTaxes().value != null }
        // The tax rows use Material widgets, which need a MaterialComponents theme on the
        // inflating context.
        val themed = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val container = LinearLayout(themed)
        val errors = mutableListOf<ResourceLabel>()
        // The renderer draws the loaded taxes into the container, and each ResourceLabel passed to
        // the error listener is collected.
        PortfolioTaxRenderer(LayoutInflater.from(themed), container, Locale("ro", "RO"), TaxScreenListeners(errorListener = { errors += it }))
            .setData(viewModel.getTaxes().value!!, emptyList(), TaxKind.ProfessionTaxKind, null)
        val panel = DataBindingUtil.getBinding<ActionPanelBinding>(container.getChildAt(0))!!
        val rows = (0 until panel.containerLayout.childCount).map { DataBindingUtil.getBinding<ViewBindingBase>(panel.containerLayout.getChildAt(it))!! }
        // Destructuring takes the first two tax types from the rows, and assumes there are at
        // least two.
        val (buildings, car) = rows.map { it.taxType!! }

        // Clicking the first row's checkbox leaves its tax checked.
        rows[0].mCheckBox.performClick()
        assertEquals(true, buildings.checked)
        // 1000 is more than the 150 due on the second tax. After the looper runs, the partial
        // amount is capped at 150, the field shows "150", and the listener has received ErrorLabel
        // followed by HintLabel.
        rows[1].mAmountEdit.setText("1000")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(150.0, car.partialAmount!!, 0.0)
        assertEquals("150", rows[1].mAmountEdit.text.toString())
        assertEquals(listOf<ResourceLabel>(ResourceLabel.ErrorLabel, ResourceLabel.HintLabel), errors)
        // The panel total is the checked 312.5 plus the capped 150, giving 462.5.
        assertEquals(312.5 + 150.0, panel.uiState!!.amount, 0.0)
    }
}
