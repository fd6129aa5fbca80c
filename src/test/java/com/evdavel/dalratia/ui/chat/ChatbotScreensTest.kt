package com.evdavel.dalratia.ui.chat

import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseChatBinding
import app.databinding.BotMessageBaseBinding
import app.databinding.ChatBinding2
import app.databinding.FragmentChatbotWebviewBinding
import app.bridge.AnalyticsBridge
import androidx.core.os.bundleOf
import app.di4.NetworkModule
import app.di4.ServiceFactory
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapper.UserDetailsMapper
import app.model.AuthState
import app.repository.AuthRepositoryImpl
import app.security.EncryptedPreferences
import app.settings.UserPrefs
import app.settings.UserRepository
import app.settings.userDataStore
import chat.ChatAdapter
import chatmodel.ChatMessageType
import com.evdavel.dalratia.Launcher
import com.evdavel.dalratia.Launcher.Companion.find
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.network.AccountService
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import com.evdavel.dalratia.ui.chat.service.ChatbotStreamingService
import com.evdavel.dalratia.ui.main.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The chatbot's terms gate and conversation screens, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatbotScreensTest {
    /**
     * A getter, so each use reads the application of the test currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built on the app's own data store, so the user it clears or reads is the one the running app
     * sees.
     */
    private val users by lazy { UserRepository(app.userDataStore) }

    /** Starts the app, signs [user] in against the stand-in and opens the chatbot's terms screen. */
    private fun openTerms(backend: BackendStandIn, user: String = "ion.popescu", password: String = "Parola123!"): MainActivity {
        backend.useAsAppBackend()
        runBlocking { users.clearUser() } // the user store outlives a test
        val activity = Launcher.launch()
        val network = NetworkModule()
        // The client and the repository are assembled from the same module providers the app uses,
        // outside dependency injection.
        val client = network.provideBasicClient(network.provideChuckInterceptor(app), network.provideUserAgentInterceptor(app),
            network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(app)))
        val auth = AuthRepositoryImpl(network.provideSecondaryRetrofit(client).create(AccountService::class.java),
            ServiceFactory().createParser(), Dispatchers.IO, UserPrefs(app, users), users,
            LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), EncryptedPreferences(app))
        // The login result's data is cast to AuthSucceeded, so a refused login fails here with a
        // ClassCastException before payWithCard runs.
        runBlocking(Dispatchers.IO) { auth.payWithCard(auth.initiatePayment(user, password).data as AuthState.AuthSucceeded) }
        // Goes straight to the terms destination, then settles so the fragment's view exists
        // before binding() looks it up.
        Launcher.navHost(activity).navController.navigate(R.id.chatbotTermsAndConditionsFragment)
        Launcher.settle(2)
        return activity
    }

    /** Accepts the terms on the terms screen: the chat opens unless the user is locked out. */
    private fun acceptTerms(activity: MainActivity) {
        // On the terms screen the binding's sendButton is the accept button; tap keeps the
        // button's enabled check in force.
        tap(binding<ChatBinding2>(activity).sendButton)
        Launcher.settle(3)
    }

    private fun chat(activity: MainActivity): BaseChatBinding = binding(activity)

    /** The binding of the screen on top of the navigation host (dialogs aside). */
    private fun <T : ViewDataBinding> binding(activity: MainActivity): T = DataBindingUtil.getBinding(
        Launcher.navHost(activity).childFragmentManager.fragments.last { it !is DialogFragment }.requireView())!!

    /**
     * find walks the chat view's tree and returns the first view the predicate accepts.
     */
    private fun input(activity: MainActivity) = find(chat(activity).chatView) { it is EditText } as EditText

    private fun recycler(activity: MainActivity) = find(chat(activity).chatView) { it is RecyclerView } as RecyclerView

    /**
     * The adapter's current list is the conversation as last submitted to the screen.
     */
    private fun messages(activity: MainActivity): List<ChatMessage> = (recycler(activity).adapter as ChatAdapter).currentList

    /** The send button of the chat's input: enabled only while there is something to send. */
    private fun sendButton(activity: MainActivity): View = DataBindingUtil.getBinding<app.databinding.ChatBinding>(
        (chat(activity).chatView as ViewGroup).getChildAt(0))!!.attachButton

    /** Follows the one link in [text]. */
    private fun clickLink(text: TextView) =
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single().onClick(text)

    /** A finger's tap: a disabled view takes it without a click. */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        // Down and up at the same point, 50 ms apart. Unlike performClick, these go through
        // dispatchTouchEvent, so a disabled view swallows them without a click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        Launcher.settle(1)
    }

    /** Types [question], taps send and runs the streaming service the chat starts, until the answer is complete. */
    private fun ask(activity: MainActivity, question: String): ChatMessage {
        // Setting the text and settling first lets the send button enable before the tap.
        input(activity).setText(question)
        Launcher.settle(1)
        tap(sendButton(activity))
        // Robolectric records a started service without running it, so the intent is taken from
        // the shadow, checked, and used to build and start the service by hand.
        val intent = shadowOf(app).nextStartedService
        assertEquals(ChatbotStreamingService::class.java.name, intent.component!!.className)
        Robolectric.buildService(ChatbotStreamingService::class.java, intent).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + 60_000
        // Stops once the last message is the bot's END message or an ErrorMessage. Anything else,
        // including an empty list, keeps settling until the 60-second deadline.
        while (messages(activity).lastOrNull().let { !(it is ChatMessage.BotMessage && it.chatbotMessageType == ChatMessageType.END) && it !is ChatMessage.ErrorMessage }) {
            assertTrue("timed out waiting for the answer", System.currentTimeMillis() < end)
            Launcher.settle(1)
        }
        return messages(activity).last()
    }

    /** The chat stand-in's stored messages of this user, as JSON text. */
    private fun storedChat(backend: BackendStandIn): String {
        val token = runBlocking { users.userFlow.first()!!.additionalTokens!!.chatbot }
        fun get(path: String) = (URL(backend.aiUrl + path).openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $token")
            inputStream.bufferedReader().readText()
        }
        // Takes the first session_id in the history list; the test that calls this asks in one
        // conversation only.
        val session = Regex("\"session_id\":\"([^\"]+)\"").find(get("chat/history/list"))!!.groupValues[1]
        return get("chat/history/messages/$session")
    }

    @Test
    fun acceptingTheTermsOpensTheChat() {
        BackendStandIn.start().use { backend ->
            val activity = openTerms(backend, "maria.ionescu", "Secret#456")
            acceptTerms(activity)
            assertEquals(R.id.chatbotFragment, Launcher.navHost(activity).navController.currentDestination?.id)
            assertTrue(input(activity).isEnabled)
        }
    }

    @Test
    fun theTermsPrivacyLinkOpensTheChatbotsDataProtectionPageAndBackReturns() {
        BackendStandIn.start().use { backend ->
            val activity = openTerms(backend, "maria.ionescu", "Secret#456")
            // The terms text carries one link; following it leads to the data-protection screen.
            clickLink(binding<ChatBinding2>(activity).messageText)
            Launcher.settle(2)
            val nav = Launcher.navHost(activity).navController
            assertEquals(R.id.chatbotGdprFragment, nav.currentDestination?.id)
            // Back through the activity's dispatcher pops the data-protection screen and returns
            // to the terms.
            activity.onBackPressedDispatcher.onBackPressed()
            Launcher.settle(2)
            assertEquals(R.id.chatbotTermsAndConditionsFragment, nav.currentDestination?.id)
        }
    }

    @Test
    fun aQuestionGetsTheStreamedAnswerAndALikeReachesTheLikeEndpoint() {
        BackendStandIn.start().use { backend ->
            val activity = openTerms(backend)
            acceptTerms(activity)
            val answer = ask(activity, "Cum platesc o amenda?") as ChatMessage.BotMessage
            // The answer opens with the question in „…” quotes, which shows the streamed text
            // reached the list. The answer text doubles as the failure message.
            assertTrue(answer.text, answer.text!!.startsWith("La intrebarea \u201eCum platesc o amenda?\u201d: "))
            assertEquals("Cum platesc o amenda?", (messages(activity).filterIsInstance<ChatMessage.UserMessage>().single()).text)
            // Before the tap, the stored conversation holds no like.
            assertFalse(storedChat(backend).contains("\"liked\":true"))

            Launcher.settle(1)
            // Visible rows are read back through their data bindings; the last bot row is the
            // answer just streamed.
            val row = (0 until recycler(activity).childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(recycler(activity).getChildAt(it)) }
                .filterIsInstance<BotMessageBaseBinding>().last()
            row.statusView.performClick()
            Launcher.settle(2)
            assertTrue(storedChat(backend).contains("\"liked\":true"))
        }
    }

    @Test
    fun theSecondQuestionOfAConversationGetsItsAnswerToo() {
        BackendStandIn.start().use { backend ->
            val activity = openTerms(backend)
            acceptTerms(activity)
            assertTrue(ask(activity, "Cum platesc o amenda?") is ChatMessage.BotMessage)
            ask(activity, "Cum obtin dovada platii?")
            // The second answer follows the first one's end, so the wait is for its own text.
            Launcher.settleUntil { (messages(activity).last() as? ChatMessage.BotMessage)?.text.orEmpty()
                .startsWith("La intrebarea \u201eCum obtin dovada platii?\u201d: ") }
            // Exactly two user messages: neither question was repeated or dropped.
            assertEquals(2, messages(activity).count { it is ChatMessage.UserMessage })
        }
    }

    @Test
    fun aLinkToTheHistoryInAnAnswerOpensTheHistory() {
        // A temporary copy, deleted when the JVM exits, so the shared seed file stays unchanged.
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        // The path is relative to the working directory of the test run. replaceFirst turns only
        // the first occurrence of the phrase into a markdown link to the payments history.
        seed.writeText(File("stubs/backend/seed.json").readText()
            .replaceFirst("Din istoricul platilor", "Din [istoricul platilor](dalratia://payments/history)"))
        BackendStandIn.start(seed = seed).use { backend ->
            val activity = openTerms(backend)
            acceptTerms(activity)
            ask(activity, "Cum obtin dovada platii?")
            // The answer's row is drawn once the list has laid it out.
            fun link() = find(recycler(activity)) { it is TextView && it.text is Spanned && it.text.contains("istoricul") } as TextView?
            Launcher.settleUntil { link() != null }
            // Following the link navigates to the payments history screen.
            clickLink(link()!!)
            Launcher.settle(2)
            assertEquals(R.id.paymentsHistoryFragment, Launcher.navHost(activity).navController.currentDestination?.id)
        }
    }

    @Test
    fun aLockedOutUserSeesTheCountdown() {
        BackendStandIn.start().use { backend ->
            val activity = openTerms(backend)
            acceptTerms(activity)
            assertTrue(ask(activity, "Este ceva ilegal?") is ChatMessage.ErrorMessage)

            // Reopening the terms after the lockout and accepting again shows the message bottom
            // sheet instead of the chat.
            Launcher.navHost(activity).navController.navigate(R.id.chatbotTermsAndConditionsFragment)
            Launcher.settle(2)
            acceptTerms(activity)
            assertEquals(R.id.messageBottomSheet, Launcher.navHost(activity).navController.currentDestination?.id)
            val texts = Launcher.visibleTexts(activity)
            assertTrue(texts.toString(), texts.contains(app.getString(R.string.reason_illegal)))
            // complete_remaining_time formatted with an empty string and trimmed leaves only its
            // fixed text, so the check holds whatever time remains.
            assertTrue(texts.toString(), texts.any { it.startsWith(app.getString(R.string.complete_remaining_time, "").trim()) })
        }
    }

    @Test
    fun aLinkOpensInTheChatWebViewWithTheAnalyticsBridge() {
        BackendStandIn.start().use { backend ->
            val activity = openTerms(backend)
            acceptTerms(activity)
            Launcher.navHost(activity).navController.navigate(R.id.chatbotWebviewFragment, bundleOf("url" to backend.aiUrl + "users/tc"))
            Launcher.settle(2)
            // The WebView shadow records the last URL loaded and the JavaScript interfaces added
            // under each name.
            val web = shadowOf(binding<FragmentChatbotWebviewBinding>(activity).chatWebView)
            assertEquals(backend.aiUrl + "users/tc", web.lastLoadedUrl)
            // The page's script logs through the bridge into the app's analytics.
            (web.getJavascriptInterface("Android") as AnalyticsBridge).logFirebaseEvent("chat_link_opened")
        }
    }

    @Test
    fun anEmptyQuestionIsNotSent() {
        BackendStandIn.start().use { backend ->
            val activity = openTerms(backend)
            acceptTerms(activity)
            // An empty text, then a settle so the button's state can follow it.
            input(activity).setText("")
            Launcher.settle(1)
            assertFalse(sendButton(activity).isEnabled)
            tap(sendButton(activity))
            // No service was started and no user message was added, so the tap had no effect.
            assertNull(shadowOf(app).nextStartedService)
            assertTrue(messages(activity).none { it is ChatMessage.UserMessage })
        }
    }
}
