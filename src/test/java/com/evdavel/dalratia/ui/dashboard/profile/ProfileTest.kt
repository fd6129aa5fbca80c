/*
 * Drives the profile-area view models directly under Robolectric, on a PublicDataFixture that
 * supplies the context, the login repository, the user flow, the network monitor and a settle
 * helper, which is given a condition on view-model state. Most tests sign in through signIn first.
 * They then build a view model on the fixture's loginRepository and this instance's
 * AppSessionState, and observe its LiveData so it becomes active. Next they settle on the expected
 * value and assert it. One-shot events are gathered by taken, which must be registered before the
 * call that fires them, and the fixture is closed after every test.
 */
package com.evdavel.dalratia.ui.dashboard.profile

import androidx.appcompat.app.AppCompatDelegate
import app.di4.NetworkModule
import app.di4.ServiceFactory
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
import app.chatbot.ChatbotViewModel
import app.fragment.changepin.LoginViewModel
import app.image.UriBase64Encoder
import app.mapping.ProtoUserMapper
import app.network.interceptor.LoggingInterceptor
import app.repository.ChatbotRepositoryImpl
import com.evdavel.dalratia.common.network.ChatbotService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import data.prefs.LoggingConsent
import data.result.ResultMapper
import java.util.Locale
import app.input.sha256Hex
import app.mapping.AcceptTermsResponseMapper
import app.mapping.DeleteAccountResponseMapper
import app.model.AuthState
import app.pin.PinEntryViewModel
import app.profile.HomeViewModel
import app.publicdata.PublicDataFixture
import app.repository.AccountRepositoryImpl
import app.repository.AppSessionState
import app.resource.ResourceStatus
import app.response.OneShotValue
import app.theme.ThemeManager
import app.ui.hilt.AppServices
import app.viewmodel.CoroutineViewModel
import com.evdavel.dalratia.AnalyticsManager
import com.evdavel.dalratia.common.network.AccountService
import data.prefs.PreferenceStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import terms.TermsViewModel
import ui.pin.PinViewModel
import ui.terms.HtmlHeadViewModel

/** Profile, change PIN, terms and preferences through their view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own fixture, which
     * tearDown closes.
     */
    private val fixture = PublicDataFixture()
    private val app = fixture.context
    /**
     * One session shared by every view model a test builds, as each constructor below takes it.
     */
    private val session = AppSessionState()
    /**
     * A named store shared by AnalyticsManager and ThemeManager, so tests can read the raw stored
     * strings back through prefs.prefs.
     */
    private val prefs = PreferenceStore(app, "profile_prefs")
    /**
     * Points analytics at the same store, so consent set through the chatbot view model can be
     * checked in prefs.prefs and through getEventLoggingState.
     */
    private val analytics = AnalyticsManager(app).apply { sharedPreferencesManager = prefs }

    @After
    fun tearDown() = fixture.close()

    /**
     * The result data of initiatePayment is cast to AuthSucceeded, so a refused login fails the
     * test with a cast exception. The success is then handed to payWithCard. Returns the first
     * value of the fixture's user flow, and the !! fails the test if that value is null.
     */
    private fun signIn(user: String, password: String) = runBlocking {
        val login = fixture.loginRepository.initiatePayment(user, password).data as AuthState.AuthSucceeded
        fixture.loginRepository.payWithCard(login)
        fixture.users.userFlow.first()!!
    }

    /**
     * Each event value is unwrapped with take() and appended, so the list size counts the events
     * fired after registration. The observer stays registered for the rest of the test. The cast
     * to T is unchecked.
     */
    private fun <T> taken(data: androidx.lifecycle.LiveData<OneShotValue<T>>): MutableList<T> =
        mutableListOf<T>().also { list -> data.observeForever { list += it.take() as T } }

    @Test
    fun theProfileMenuLabelsThePersonAndLogsTheAlarmsShortcut() {
        val user = signIn("ion.popescu", "Parola123!")
        val viewModel = HomeViewModel(app, fixture.loginRepository, session).apply { analyticsManager = analytics }
        // An empty observer only makes the LiveData active, since LiveData does not deliver to its
        // source until observed.
        viewModel.userLabelLive.observeForever { }
        fixture.settle { viewModel.userLabelLive.value?.contains(user.identifier) == true }
        // The label must equal the app_label_person string formatted with the signed-in user's
        // identifier, not merely contain it.
        assertEquals(app.getString(com.evdavel.dalratia.R.string.app_label_person, user.identifier), viewModel.userLabelLive.value)

        // Registered before openAlarms, so exactly one event is expected from one call.
        val alarms = taken(viewModel.alarmsEvent)
        viewModel.openAlarms()
        assertEquals(1, alarms.size)
    }

    @Test
    fun personalDataShowsTheUserAndItsInfoButtonAsksForTheAccountDeletion() {
        val user = signIn("ion.popescu", "Parola123!")
        val viewModel = profile.ProfileViewModel(app, session, fixture.loginRepository)
        viewModel.getInfoButtonVisible().observeForever { }
        fixture.settle { viewModel.getInfoButtonVisible().value == true }
        // The profile's user must carry the e-mail of the user returned by signIn.
        assertEquals(user.email, viewModel.getUser().value!!.email)

        // Registered before onInfoClick. One click must fire one notification event.
        val deletion = taken(viewModel.notificationEvent())
        viewModel.onInfoClick()
        assertEquals(1, deletion.size)
    }

    @Test
    fun changingThePinChecksTheCurrentOneByHashRefusesTheSameAndStoresTheConfirmedHash() {
        // Sets 1234 as the current PIN that the three view models check. The current-PIN screen
        // later accepts 1234, and the new-PIN screen refuses it as unchanged.
        runBlocking { fixture.loginRepository.cancelPayment("1234") }
        val current = PinEntryViewModel(app, fixture.loginRepository, session)
        val newPin = LoginViewModel(app, fixture.loginRepository, session)
        // The three view models stand for the current, new and confirm steps. setPin gives the
        // confirm step the 5678 that later entries must repeat.
        val confirm = PinViewModel(app, fixture.loginRepository, session).apply { setPin("5678") }
        // All six collectors are registered before any PIN is entered, so each counts only the
        // events of this test.
        val currentOk = taken(current.pinEvent)
        val currentWrong = taken(current.mismatchEvent)
        val same = taken(newPin.pinResult)
        val next = taken(newPin.pinEvent)
        val confirmed = taken(confirm.pinEvent)
        val mismatch = taken(confirm.mismatchEvent)
        // Lets the stored PIN hash reach the view models.
        fixture.settle { false }

        // 9999 only fires a mismatch, and 1234 fires pinEvent with the digits themselves, hence
        // one mismatch and a list holding just 1234.
        current.onPinEntered("9999")
        current.onPinEntered("1234")
        assertEquals(1, currentWrong.size)
        assertEquals(listOf("1234"), currentOk)

        // 1234 equals the current PIN and fires pinResult once. 5678 is new and is passed on
        // through pinEvent.
        newPin.onPinEntered("1234")
        newPin.onPinEntered("5678")
        assertEquals(1, same.size)
        assertEquals(listOf("5678"), next)

        // 5679 differs from the 5678 set on the confirm step in its last digit, so it fires one
        // mismatch. The matching entry is then saved.
        confirm.onPinEntered("5679")
        assertEquals(1, mismatch.size)
        confirm.onPinEntered("5678")
        // Saving completes later, so the test settles until the confirmed PIN arrives.
        fixture.settle { confirmed.isNotEmpty() }
        assertEquals(listOf("5678"), confirmed)
        // The repository keeps the SHA-256 hex of the PIN, never the digits, so the expected value
        // is hashed the same way.
        assertEquals("5678".sha256Hex(), runBlocking { fixture.loginRepository.receiptsFlow.first() })
    }

    @Test
    fun theTermsAreFetchedWithTheHeadAndAcceptedOnTheBackend() {
        signIn("maria.ionescu", "Secret#456")
        val network = NetworkModule()
        // Client with the authentication interceptor built on the fixture's users, for the account
        // repository that acceptTerms uses.
        val client = OkHttpClient.Builder().addInterceptor(network.provideAuthenticationInterceptor(fixture.users)).build()
        // The third argument is the snippet expected inside the fetched page's head.
        val viewModel = TermsViewModel(app, fixture.networkMonitor, "<meta name=\"terms\">", session, fixture.loginRepository).apply {
            userProfileRepository = AccountRepositoryImpl(
                network.provideMainRetrofit(client).create(AccountService::class.java), ServiceFactory().createParser(),
                kotlinx.coroutines.Dispatchers.IO, DeleteAccountResponseMapper(), AcceptTermsResponseMapper()
            )
        }
        // Keeps the raw OneShotValue wrappers without taking them, so the completion event can be
        // recognised by its type.
        val events = mutableListOf<OneShotValue<*>>()
        viewModel.events.observeForever { events += it }
        viewModel.getResultData().observeForever { }

        viewModel.fetchTerms()
        fixture.settle { viewModel.getLoading().value == true }
        val html = viewModel.getTermsContent().value!!
        // indexOf of the snippet must fall in 0 until the index of </head>. A missing snippet
        // gives -1 and fails, and so does one placed after the head. For example, the snippet at
        // 40 with </head> at 120 passes.
        assertTrue(html, html.indexOf("<meta name=\"terms\">") in 0 until html.indexOf("</head>"))

        viewModel.acceptTerms()
        // A UnitEvent among the events marks that acceptance has finished.
        fixture.settle { events.any { it is CoroutineViewModel.UnitEvent } }
        assertEquals(ResourceStatus.SUCCESS, viewModel.getResultData().value!!.status)
        // Signing in again reads the user details back from the backend, so acceptTermeni equal to
        // 1 shows the acceptance was stored there.
        val again = runBlocking { fixture.loginRepository.initiatePayment("maria.ionescu", "Secret#456") }
        assertEquals(1, (again.data as AuthState.AuthSucceeded).userDetails.acceptTermeni)
    }

    @Test
    fun theChatbotGdprPageComesFromTheChatbotHostWithTheHead() {
        // Loading starts on construction: nothing is called before settling on SUCCESS.
        val viewModel = HtmlHeadViewModel(app, fixture.networkMonitor, "<meta name=\"gdpr\">")
        viewModel.html.observeForever { }
        fixture.settle { viewModel.status.value?.status == ResourceStatus.SUCCESS }
        val html = viewModel.html.value!!
        assertTrue(html, html.indexOf("<meta name=\"gdpr\">") in 0 until html.indexOf("</head>"))

        // With the network off, a new view model ends in ERROR and never sets html.
        fixture.online(false)
        val offline = HtmlHeadViewModel(app, fixture.networkMonitor, "")
        fixture.settle { offline.errors.value != null }
        assertEquals(ResourceStatus.ERROR, offline.status.value!!.status)
        assertNull(offline.html.value)
    }

    @Test
    fun theDarkModeSwitchIsStoredAndAppliedThroughTheThemeManager() {
        val themes = ThemeManager(app, prefs)
        val viewModel = AppServices(app, session, fixture.loginRepository, themes)
        // Enabling applies MODE_NIGHT_YES globally and stores a string value under the dark-mode
        // key.
        viewModel.setEnabled(true)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("DARK_MODE_ENABLED", prefs.prefs.getString("IS_DARK_MODE_ENABLED_KEY", null))

        viewModel.setEnabled(false)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // A second AppServices reads false, showing the choice is read back from the store and not
        // kept in the first view model.
        assertEquals(false, AppServices(app, session, fixture.loginRepository, themes).getEnabledData().value)
        // The default night mode is static in AppCompatDelegate, so it is reset to keep later
        // tests in the same process unaffected.
        themes.resetToSystemDefault()
    }

    @Test
    fun theLegalScreenStoresTheAnalyticsConsentAndRevokesTheChatbotTerms() {
        // Remote config is fetched and activated before the repository that is handed the same
        // instance is built.
        runBlocking { FirebaseRemoteConfig.getInstance().fetchAndActivate() }
        signIn("ion.popescu", "Parola123!")
        val network = NetworkModule()
        // Repository built on the provideAiRetrofit service, whose chatbot client carries a
        // LoggingInterceptor over the fixture's users. It uses the ro-RO locale and a new mapper
        // for each response type.
        val chatbot = ChatbotRepositoryImpl(
            network.provideAiRetrofit(network.provideChatbotClient(LoggingInterceptor(fixture.users))).create(ChatbotService::class.java),
            kotlinx.coroutines.Dispatchers.IO, fixture.users, Locale("ro", "RO"), UriBase64Encoder(app),
            ResultMapper(), ProtoUserMapper(), ChatbotMessageMapper(), ChatLockoutStatusMapper(ChatbotFlagMapper()),
            ChatLockoutMapper(), ChatSessionHistoryMapper(), ChatSessionMessagesMapper(ChatSessionMessageToChatMessageMapper()),
            ChatLabelMapper(), ChatbotTermsAndConditionsStatusMapper(), ChatLabelListMapper(), FirebaseRemoteConfig.getInstance(),
        )
        val viewModel = ChatbotViewModel(app, chatbot, session, fixture.loginRepository).apply { analyticsManager = analytics }

        // Consent is stored as a string under can_log_events and mirrored in loggingEnabled.
        viewModel.setLoggingEnabled(true)
        assertEquals("CAN_LOG_EVENTS", prefs.prefs.getString("can_log_events", null))
        assertEquals(true, viewModel.loggingEnabled.value)
        viewModel.setLoggingEnabled(false)
        // Withdrawing consent is read back through the analytics manager that shares the store.
        assertEquals(LoggingConsent.CAN_NOT_LOG_EVENTS, analytics.getEventLoggingState())
        assertEquals(false, viewModel.loggingEnabled.value)

        // Waits until the accepted state has loaded, so the revoke starts from accepted terms.
        fixture.settle { viewModel.termsAccepted.value == true }
        viewModel.revokeTerms()
        fixture.settle { viewModel.termsAccepted.value == false }
        assertFalse(viewModel.termsAccepted.value!!)
        // The status is read from the backend again rather than from the view model.
        assertEquals("REVOKED", runBlocking { chatbot.checkTermsAndConditions() }.data.toString())
    }
}
