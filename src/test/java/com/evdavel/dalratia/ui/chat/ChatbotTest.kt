package com.evdavel.dalratia.ui.chat

import android.app.Application
import android.app.NotificationManager
import android.content.ContentUris
import android.content.Intent
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.lifecycle.SavedStateHandle
import actions.BotMessageAction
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
import app.di4.NetworkModule
import app.di4.ServiceFactory
import app.image.UriBase64Encoder
import android.graphics.Bitmap
import android.net.Uri
import com.evdavel.dalratia.ui.chat.model.ChatFile
import app.mapper.AdditionalTokensMapper
import app.mapper.InstitutionMapper
import app.mapper.LoginResponseMapper
import app.mapper.UserDetailsMapper
import app.mapping.ProtoUserMapper
import app.model.AuthState
import app.network.interceptor.LoggingInterceptor
import app.repository.AppSessionState
import app.repository.AuthRepositoryImpl
import app.repository.ChatbotRepositoryImpl
import app.repository.PaymentApi
import app.response.OneShotValue
import app.security.EncryptedPreferences
import app.settings.UserPrefs
import app.settings.UserRepository
import app.settings.UserSerializer
import app.stream.ChatStreamBus
import chatmodel.ChatMessageType
import com.evdavel.dalratia.R
import com.evdavel.dalratia.common.network.AccountService
import com.evdavel.dalratia.common.network.ChatbotService
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import com.evdavel.dalratia.ui.chat.service.ChatbotStreamingService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import data.result.ResultMapper
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStandIn
import stubs.keystore.AndroidKeyStoreStandIn
import ui.rows.LocalStoreImpl
import ui.rows.NotificationPresenter

/**
 * The chatbot's view models, streaming service and repository against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatbotTest {

    /**
     * Started and made the app's backend while each test instance is created, before logIn builds
     * any client.
     */
    private val backend = BackendStandIn.start().apply { useAsAppBackend() }
    private val context = RuntimeEnvironment.getApplication()
    private val session = AppSessionState()
    private val network = NetworkModule()
    /**
     * Both are set in logIn, so every test body calls it first.
     */
    private lateinit var loginRepository: PaymentApi
    private lateinit var chatbotRepository: ChatbotRepositoryImpl

    @After
    fun tearDown() {
        backend.close()
        System.clearProperty("dalratia.api.url")
        System.clearProperty("dalratia.ai.url")
    }

    private fun logIn(user: String, password: String) = runBlocking {
        // Fetched and activated first; the chatbot repository below is handed this same instance.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // Installed before EncryptedPreferences is created for the auth repository.
        AndroidKeyStoreStandIn.install()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Marks the active network as Wi-Fi; the network monitor built below reads this state.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
        val client = network.provideBasicClient(
            network.provideChuckInterceptor(context),
            network.provideUserAgentInterceptor(context),
            network.provideNetworkConnectionInterceptor(network.provideNetworkMonitor(context)),
        )
        // A user store on its own file, chat_user.pb. Login, the chatbot client's interceptor and
        // the chatbot repository all share it.
        val userRepository = UserRepository(DataStoreFactory.create(UserSerializer) { File(context.filesDir, "chat_user.pb") })
        loginRepository = AuthRepositoryImpl(
            network.provideSecondaryRetrofit(client).create(AccountService::class.java), ServiceFactory().createParser(),
            Dispatchers.IO, UserPrefs(context, userRepository), userRepository,
            LoginResponseMapper(UserDetailsMapper(InstitutionMapper()), AdditionalTokensMapper()), EncryptedPreferences(context)
        )
        // A refused login fails the cast before payWithCard runs.
        loginRepository.payWithCard(loginRepository.initiatePayment(user, password).data as AuthState.AuthSucceeded)
        val chatbotService = network.provideAiRetrofit(network.provideChatbotClient(LoggingInterceptor(userRepository)))
            .create(ChatbotService::class.java)
        // Built with the ro-RO locale and one mapper for each kind of response it turns into
        // models.
        chatbotRepository = ChatbotRepositoryImpl(
            chatbotService, Dispatchers.IO, userRepository, Locale("ro", "RO"), UriBase64Encoder(context),
            ResultMapper(), ProtoUserMapper(), ChatbotMessageMapper(), ChatLockoutStatusMapper(ChatbotFlagMapper()),
            ChatLockoutMapper(), ChatSessionHistoryMapper(), ChatSessionMessagesMapper(ChatSessionMessageToChatMessageMapper()),
            ChatLabelMapper(), ChatbotTermsAndConditionsStatusMapper(), ChatLabelListMapper(), FirebaseRemoteConfig.getInstance(),
        )
    }

    /**
     * Each round idles the main looper and then sleeps 10 ms; after 60 seconds it fails, naming
     * what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * A new terms view model on the repositories logIn built and the shared session state.
     */
    private fun termsViewModel() =
        ChatbotTermsViewModel(context, chatbotRepository, LocalStoreImpl(context), session, loginRepository)

    /** The chat screen's view model, opened, with the streaming service it starts for each question. */
    private inner class Chat(snippet: String? = null) {
        // One bus per chat, handed to both the view model and the service that stream() builds, so
        // the service's output reaches this view model.
        val bus = ChatStreamBus()
        val viewModel = ChatViewModel(
            context, session, loginRepository, SavedStateHandle(), chatbotRepository, LocalStoreImpl(context),
            Dispatchers.IO, Dispatchers.Main, bus
        )
        // Every one-shot event, in the order it was posted; messages() and streamRequests() both
        // read from it.
        val events = mutableListOf<OneShotValue<*>>()

        init {
            // Observed before startChat, so no event from the opening is missed.
            viewModel.events.observeForever { events += it }
            viewModel.startChat(emptyList(), snippet)
            // The wait ends when the UI state's status becomes ERROR; the looper is then idled
            // once more to deliver events posted with it.
            waitFor("the chat to open") { viewModel.getUiState().value?.status == app.resource.ResourceStatus.ERROR }
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Empty until the first MessagesState arrives.
        fun messages() = events.filterIsInstance<ChatViewModel.MessagesState>().lastOrNull()?.messages.orEmpty()

        fun streamRequests() = events.filterIsInstance<ChatViewModel.StreamState>().map { it.streamData }

        /** Runs the streaming service on the latest stream request and waits for the final answer. */
        fun stream() {
            // Built without create(): under the plain Application nothing is injected, so the
            // repository and the bus are set by hand.
            val service = Robolectric.buildService(ChatbotStreamingService::class.java).get()
            service.repository = chatbotRepository
            service.chatbotStreamBus = bus
            // The action and extra names are the ones the service reads; the latest stream request
            // belongs to the question just asked.
            service.onStartCommand(Intent("chat_service_action_start").putExtra("chat_service_stream_data", streamRequests().last()), 0, 1)
            // && binds tighter than ||, so the wait ends on an END bot message or on any error
            // message.
            waitFor("the final answer") {
                messages().lastOrNull().let { it is ChatMessage.BotMessage && it.chatbotMessageType == ChatMessageType.END || it is ChatMessage.ErrorMessage }
            }
        }
    }

    /** Opens the chat, asks [question] through the streaming service and waits for the final answer. */
    private fun converse(question: String, photo: ChatFile? = null): Chat = Chat().apply {
        // Sending makes the view model post a stream request. The wait for it has to come before
        // stream(), which takes the last request.
        viewModel.sendUserMessage(ChatMessage.UserMessage(question, chatFile = photo))
        waitFor("the stream request") { streamRequests().isNotEmpty() }
        stream()
    }

    @Test
    fun termsNotYetAcceptedAreConfirmedAndThenTheChatOpens() {
        logIn("maria.ionescu", "Secret#456")
        val gate = ChatbotViewModel(context, chatbotRepository, session, loginRepository)
        val events = mutableListOf<OneShotValue<*>>()
        gate.events.observeForever { events += it }
        // termsAccepted stays null until the status arrives, and for this user it then reads
        // false.
        waitFor("the terms status") { gate.termsAccepted.value != null }
        assertFalse(gate.termsAccepted.value!!)

        // The first click confirms the terms; the second, once they are accepted, posts the
        // navigation event.
        gate.onTermsClicked()
        waitFor("the confirmation") { gate.termsAccepted.value == true }
        gate.onTermsClicked()
        waitFor("the chat event") { events.any { it is ChatbotViewModel.NavigateToChatEvent } }

        val terms = termsViewModel()
        terms.events.observeForever { events += it }
        terms.confirmUserAndCheckLockout()
        waitFor("the lockout status") { events.any { it is ChatbotTermsViewModel.LockoutEvent } }
        // A user who is not locked out gets a lockout event with zero time remaining.
        assertEquals(0L, events.filterIsInstance<ChatbotTermsViewModel.LockoutEvent>().single().remainingMillis)
    }

    @Test
    fun aLockedOutUserGetsTheCountdownWithTheReason() {
        logIn("ion.popescu", "Parola123!")
        val chat = converse("Este ceva ilegal?")
        // The end of a blocked answer carries the lockout time: the chat counts it down.
        val countdown = chat.messages().last() as ChatMessage.ErrorMessage
        // The text opens with reason_only_timer and then " 02 min", which matches the remaining
        // time checked below: between 1 ms and two minutes.
        assertTrue(countdown.text!!.startsWith(context.getString(R.string.reason_only_timer) + " 02 min"))

        val events = mutableListOf<OneShotValue<*>>()
        val terms = termsViewModel()
        terms.events.observeForever { events += it }
        terms.confirmUserAndCheckLockout()
        waitFor("the lockout status") { events.any { it is ChatbotTermsViewModel.LockoutEvent } }
        val lockout = events.filterIsInstance<ChatbotTermsViewModel.LockoutEvent>().single()
        assertTrue(lockout.remainingMillis in 1..120_000)
        assertEquals(context.getString(R.string.reason_illegal), lockout.message)
    }

    @Test
    fun aQuestionGetsTheStreamedAnswerAssembledIntoTheConversation() {
        logIn("ion.popescu", "Parola123!")
        val chat = converse("Cum platesc o amenda?")
        val messages = chat.messages()
        val answer = messages.last() as ChatMessage.BotMessage
        // The question sits just before the answer in the list.
        assertEquals("Cum platesc o amenda?", (messages[messages.size - 2] as ChatMessage.UserMessage).text)

        val sessionId = chat.streamRequests().last().sessionId!!
        // The data deleteMessage returns for the session is read as that session's stored
        // messages. Its last entry must match the streamed answer's text and trace id.
        val stored = runBlocking { chatbotRepository.deleteMessage(sessionId).data as List<*> }.last() as ChatMessage.BotMessage
        assertEquals(stored.text, answer.text)
        assertEquals(stored.traceId, answer.traceId)
    }

    @Test
    fun anAttachedPhotoIsSentAsAnImageAndAnswered() {
        logIn("ion.popescu", "Parola123!")
        val file = File(context.cacheDir, "poza.jpg")
        // A blank 40×30 bitmap, compressed as JPEG at quality 90 and written to the cache
        // directory. It is sent by its file uri with an empty question.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val chat = converse("", ChatFile(Uri.fromFile(file).toString(), "poza.jpg"))
        val answer = chat.messages().last() as ChatMessage.BotMessage
        assertTrue(answer.text!!.startsWith("Am primit imaginea (jpeg, "))
    }

    @Test
    fun aPastConversationReopensFromItsSession() {
        logIn("ion.popescu", "Parola123!")
        val first = converse("Cum platesc o amenda?")
        val answer = first.messages().last() as ChatMessage.BotMessage

        // Passing the session id as the snippet reopens that session, and its history arrives as a
        // MessagesState.
        val reopened = Chat(snippet = first.streamRequests().last().sessionId)
        waitFor("the history") { reopened.messages().isNotEmpty() }
        // History comes back in order: the question at index 0, the answer at index 1.
        assertEquals("Cum platesc o amenda?", (reopened.messages()[0] as ChatMessage.UserMessage).text)
        assertEquals(answer.text, (reopened.messages()[1] as ChatMessage.BotMessage).text)
    }

    @Test
    fun aLikeIsSentToTheBackendAndMarksTheAnswer() {
        logIn("ion.popescu", "Parola123!")
        val chat = converse("Cum platesc o amenda?")
        val answer = chat.messages().last() as ChatMessage.BotMessage

        chat.viewModel.sendFeedback(answer, like = true)
        // The like shows on the view model's last message before the stored copy is checked.
        waitFor("the like") { (chat.messages().last() as ChatMessage.BotMessage).chatMessageAction == BotMessageAction.LIKE }
        val sessionId = chat.streamRequests().last().sessionId!!
        val stored = runBlocking { chatbotRepository.deleteMessage(sessionId).data as List<*> }.last() as ChatMessage.BotMessage
        assertEquals(BotMessageAction.LIKE, stored.chatMessageAction)
    }

    @Test
    @Config(shadows = [ShadowPdfDocument::class])
    fun theConversationIsExportedToAPdfInDownloads() {
        logIn("ion.popescu", "Parola123!")
        val chat = converse("Cum platesc o amenda?")

        val downloads = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val written = ByteArrayOutputStream()
        // The shadow resolver gives the first insert id 1, as the next assertion expects, so the
        // export's output for that uri is captured in written.
        shadowOf(context.contentResolver).registerOutputStream(ContentUris.withAppendedId(downloads, 1), written)

        chat.viewModel.exportFile(goToPortfolio = false)
        waitFor("the export") { chat.events.any { it is ChatViewModel.ExportUriState } }
        assertEquals(ContentUris.withAppendedId(downloads, 1), chat.events.filterIsInstance<ChatViewModel.ExportUriState>().single().uri)
        val row = shadowOf(context.contentResolver).insertStatements.single().contentValues
        assertEquals("application/pdf", row.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("conversatie_"))
        assertTrue(written.toString().startsWith("%PDF-1.4\n%pages 1\n"))

        // The download notification opens the saved PDF.
        NotificationPresenter(context).showDownloadNotification(ContentUris.withAppendedId(downloads, 1), "PDF", "Descărcat", null)
        // Shown directly through NotificationPresenter with the same uri, then read back as the
        // only notification posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(ContentUris.withAppendedId(downloads, 1), shadowOf(notification.contentIntent).savedIntent.data)
    }

    @Test
    fun aFailedAnswerIsRetriedWithoutRepeatingTheQuestion() {
        logIn("ion.popescu", "Parola123!")
        // The backend refuses a message with neither a question nor a photo.
        val chat = converse("")
        assertTrue(chat.messages().last() is ChatMessage.ErrorMessage)

        chat.viewModel.retryLastUserMessage()
        // Retrying posts a second stream request, which stream() then runs.
        waitFor("the repeated request") { chat.streamRequests().size == 2 }
        chat.stream()
        // The failed answer was replaced by the new one; the question was not added again.
        assertEquals(1, chat.messages().count { it is ChatMessage.UserMessage })
        assertEquals(1, chat.messages().count { it is ChatMessage.ErrorMessage })
    }

    @Test
    fun deepLinksCarryTheirParametersToThePortfolioAndThePaymentForm() {
        logIn("ion.popescu", "Parola123!")
        val chat = Chat()
        // taxes=1,x,3 keeps only the numeric entries, giving [1, 3]; institutionId=12 becomes the
        // institution filter.
        chat.viewModel.handleDeepLink(Uri.parse("dalratia://portfolio?institutionId=12&taxes=1,x,3"))
        waitFor("the portfolio") { chat.events.any { it is ChatViewModel.PortfolioState } }
        // The same link without parameters leads to the institutions list instead of a filtered
        // portfolio.
        chat.viewModel.handleDeepLink(Uri.parse("dalratia://portfolio"))
        waitFor("the institutions") { chat.events.any { it is ChatViewModel.InstitutionsState } }

        val details = chat.events.filterIsInstance<ChatViewModel.PortfolioState>().single().details
        assertEquals(12, details.filterInstitutionId)
        assertEquals(listOf(1, 3), details.filterTaxIds)
        assertTrue(chat.events.filterIsInstance<ChatViewModel.InstitutionsState>().single().institutions!!.isNotEmpty())

        // Each query value lands in its own field. countyId and institutionId become Longs and sum
        // becomes 150.5. reportNumber stays the text "77", name becomes the other person's name,
        // and fineTypeId is null because the link has none.
        chat.viewModel.prefillPayment(Uri.parse("dalratia://pay?countyId=3&institutionId=12&sum=150.5&reportNumber=77&name=Ion"), true)
        waitFor("the payment form") { chat.events.any { it is ChatViewModel.PaymentState } }
        val payment = chat.events.filterIsInstance<ChatViewModel.PaymentState>().single().chatbotPayment
        assertEquals(listOf(3L, 12L, 150.5, "77", "Ion", null), listOf(payment.countyId, payment.institutionId, payment.sum,
            payment.reportNumber, payment.otherPersonData?.name, payment.fineTypeId))
    }
}
