/*
 * Holds and publishes the state of a streamed chat session with a bot. Messages, last offered
 * labels, the availability flag, the session id and the lockout status live in one
 * ChatbotSessionData object. That object is kept in SavedStateHandle, mutated in place and written
 * back. startChat leads through restoreLabels to fetchSnippet or sendLabels, and a successful
 * sendLabels starts collectMessages, which merges stream items from ChatStreamBus into the list. A
 * lockout runs as a one-second countdown that rewrites a trailing error message until retryError
 * removes it. The UI receives one-shot states through postEvent and a loading Resource through
 * uiState.
 */
package com.evdavel.dalratia.ui.chat

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ui.rows.ChatFileExporter
import ui.rows.ChatLockoutFlagManager
import actions.BotMessageAction
import app.settings.UserRepository.ProtoMapper.toInstitution
import app.repository.AppSessionState
import app.repository.ChatApi
import app.repository.PaymentApi
import app.resource.Resource
import app.resource.ResourceStatus
import app.response.OneShotValue
import app.stream.ChatStreamBus
import app.ui.BaseViewModel
import app.input.formatDuration as formatRemainingTime
import com.evdavel.dalratia.domain.models.DebtTaxResponse
import com.evdavel.dalratia.domain.models.Institution
import com.evdavel.dalratia.domain.models.PaymentSummarySource
import com.evdavel.dalratia.domain.models.chatbot.ChatLockoutStatus
import com.evdavel.dalratia.domain.models.chatbot.ChatbotOtherPersonData
import com.evdavel.dalratia.ui.chat.model.ChatLabel
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import com.evdavel.dalratia.ui.chat.service.ChatbotStreamData
import com.evdavel.dalratia.ui.dashboard.portfolio.PortfolioNavigationArgs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Key under which the whole ChatbotSessionData is stored in SavedStateHandle; updateSession and
 * the lockout loop both write back under it.
 */
private const val KEY_SAVED_STATE_SESSION = "saved_state_session"
/**
 * Marks the lockout countdown message so retryError can find and remove it; other error messages
 * use other ids.
 */
private const val ERROR_MSG_ID = "error_msg_id"
private const val NAME_PARAM_INSTITUTION_ID = "institutionId"
private const val NAME_PARAM_TAXES = "taxes"
/**
 * Step of the lockout countdown; each loop pass subtracts one second from the remaining time.
 */
private const val MILLIS_IN_SECOND = 1000L

class ChatViewModel(
    private val app: Application,
    sessionRepository: AppSessionState,
    loginRepository: PaymentApi,
    private val savedStateHandle: SavedStateHandle,
    private val chatbotRepository: ChatApi,
    private val chatLockoutFlagManager: ChatLockoutFlagManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val chatbotStreamBus: ChatStreamBus
) : BaseViewModel(app, sessionRepository, loginRepository) {

    /**
     * Shared session state for every method here; its fields are changed in place through value,
     * so a change persists only after a later write of sessionData.value back to savedStateHandle.
     */
    private val sessionData: MutableLiveData<ChatbotSessionData> =
        savedStateHandle.getLiveData(KEY_SAVED_STATE_SESSION, ChatbotSessionData())
    /**
     * Loading flag exposed through getUiState; setLoading switches it between Resource.loading()
     * and Resource.error(null).
     */
    private val uiState = MutableLiveData<Resource<Boolean>>()

    private var exporter: ChatFileExporter = ChatFileExporter(app)

    /**
     * The running lockout countdown, if any; it is cancelled before a new countdown starts and by
     * retryError.
     */
    private var activeJob: Job? = null

    /**
     * Posts the signed-in user's institutions for the deep-link path without an institution id;
     * nothing is posted when loginState is empty, and a null institutions list yields a null
     * array.
     */
    private fun pushInstitutions() {
        loginState.value?.let { user ->
            postEvent(InstitutionsState(user.institutionsList?.map { it.toInstitution() }?.toTypedArray(), null))
        }
    }

    /**
     * Publishes, stores and persists the list in one step. Null messages or labels are posted as
     * empty lists. Availability defaults to the stored flag, or true when none is stored. Labels
     * default to empty, so a caller that omits labels also clears lastLabels.
     */
    private fun updateSession(messages: List<ChatMessage>?, chatAvailable: Boolean = sessionData.value?.isChatAvailable ?: true, loading: Boolean = false, labels: List<ChatLabel>? = emptyList()) {
        postEvent(MessagesState(messages ?: emptyList(), chatAvailable, loading, labels ?: emptyList()))
        sessionData.value?.messages = messages
        sessionData.value?.lastLabels = labels ?: emptyList()
        savedStateHandle[KEY_SAVED_STATE_SESSION] = sessionData.value
    }

    /**
     * Error messages posted here carry an empty msgId, so retryError, which matches only
     * ERROR_MSG_ID, never removes them.
     */
    private fun postError(e: Exception = Exception()) {
        postEvent(ErrorState(ChatMessage.ErrorMessage(msgId = "", exception = e)))
    }

    fun startChat(chatLabels: List<ChatLabel>, snippet: String? = null) {
        viewModelScope.launch(exceptionHandler) {
            // Every availability value from the flow is handled; a missing stored flag counts as
            // available.
            chatbotRepository.loadChatInfo().filterNotNull().collect { availability ->
                val lastAvailability: Boolean? = sessionData.value?.isChatAvailable ?: true
                // Both before and now available: only the labels are restored, and the second
                // check below is skipped because nothing changed.
                if (lastAvailability == true && availability.isChatbotAvailable) {
                    // The picture-upload flag is passed as restoreLabels' third argument and
                    // reaches ChatResponseState as isPictureUploadEnabled.
                    restoreLabels(chatLabels, snippet, availability.isPictureUploadEnabled)
                }

                // A change of availability is stored first. When the chat becomes available,
                // labels are restored; when it becomes unavailable, a trailing loading or error
                // entry is dropped and the current messages and labels are posted with
                // availability false.
                if (lastAvailability != availability.isChatbotAvailable) {
                    sessionData.value?.isChatAvailable = availability.isChatbotAvailable
                    if (availability.isChatbotAvailable) {
                        restoreLabels(chatLabels, snippet, availability.isPictureUploadEnabled)
                    } else {
                        removeErrorMessage()
                        postEvent(
                            ChatAvailabilityState(
                                false,
                                sessionData.value?.messages ?: emptyList(),
                                sessionData.value?.lastLabels ?: emptyList()
                            )
                        )
                    }
                }
            }
        }
    }

    private fun restoreLabels(
        labels: List<ChatLabel>,
        snippet: String?,
        loading: Boolean
    ) {
        val lastLabels = sessionData.value?.lastLabels
        // Choice order: labels saved from an earlier session win, then a snippet id, then the
        // labels supplied by the caller. For example, with no saved labels and snippet "s1",
        // fetchSnippet runs.
        when {
            !lastLabels.isNullOrEmpty() -> {
                sendLabels(lastLabels, loading)
            }
            snippet != null -> {
                fetchSnippet(snippet, labels)
            }
            else -> {
                sendLabels(labels, loading)
            }
        }
    }

    private fun fetchSnippet(snippet: String, labels: List<ChatLabel>) {
        viewModelScope.launch(exceptionHandler) {
            // The snippet value becomes the session id sent with later user messages.
            sessionData.value?.sessionId = snippet
            setLoading()
            chatbotRepository.deleteMessage(snippet).also { resourceMessages ->
                setLoading(false)
                when (resourceMessages.status) {
                    ResourceStatus.SUCCESS -> {
                        // Data that is not a list is treated as an empty history; the caller's
                        // labels are stored with it.
                        updateSession(resourceMessages.data as? List<ChatMessage> ?: emptyList(), labels = labels)
                    }
                    ResourceStatus.ERROR -> {
                        postError()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun sendLabels(
        list: List<ChatLabel>,
        loading: Boolean
    ) {
        // The labels are stored before anything is posted, so a later restoreLabels prefers them
        // over the caller's defaults.
        sessionData.value?.lastLabels = list
        // ChatResponseState is posted only while a user is signed in; the clearChat call below
        // runs either way.
        loginState.value?.let { user ->
            postEvent(
                ChatResponseState(
                    user.fullName,
                    list,
                    loading,
                    sessionData.value?.messages ?: emptyList()
                )
            )
        }
        viewModelScope.launch(exceptionHandler) {
            setLoading()
            chatbotRepository.clearChat().also { resourceMessages ->
                setLoading(false)
                when (resourceMessages.status) {
                    ResourceStatus.SUCCESS -> {
                        // Stream collection starts only after clearChat succeeds.
                        collectMessages()
                        // A remaining lockout saved from an earlier run, for example after process
                        // recreation, is rechecked with the server; otherwise any leftover
                        // countdown message is removed.
                        val remainingMillis =
                            sessionData.value?.lastUserLockout?.remainingMillis ?: 0L

                        if (remainingMillis > 0L) {
                            checkLockout()
                        } else {
                            retryError()
                        }
                    }
                    ResourceStatus.ERROR -> {
                        postError()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun collectMessages() {
        viewModelScope.launch {
            // stateIn turns the bus into a StateFlow, so a value equal to the previous one is not
            // delivered again and fast updates may be conflated.
            chatbotStreamBus.messages.stateIn(viewModelScope).collect {
                when (it) {
                    is ChatMessage.LoadingIndicatorMessage -> {
                        updateLoading(it)
                    }
                    is ChatMessage.BotMessage -> {
                        removeLoadingIndicator()
                        updateBotMessage(it)
                    }
                    is ChatMessage.ErrorMessage -> {
                        removeLoadingIndicator()
                        replaceError(it)
                    }
                    is ChatMessage.BotEndMessage -> {
                        // The end message replaces the list's last entry, normally the streamed
                        // bot message, with the final message. For example, with [user,
                        // bot(partial)] and final F, the snapshot is [user, F].
                        val responseMessageSnapshot = sessionData.value?.messages?.dropLast(1)?.plus(it.finalMessage)
                        val finalMessage = it.finalMessage
                        val timeOutAvailable = applyLockout(it.userTimeout)
                        // Follow-up questions are offered as labels only when the final message
                        // carries no labels of its own.
                        val labels = if (finalMessage.labels.isNullOrEmpty()) it.followupQuestions else emptyList()

                        // With no lockout the snapshot is published at once. During a lockout it
                        // is only stored, and the countdown loop, which appends its message to
                        // this list, publishes it.
                        if (!timeOutAvailable) {
                            updateSession(responseMessageSnapshot, labels = labels)
                        } else {
                            sessionData.value?.messages = responseMessageSnapshot
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Only the last entry is checked, because the stream appends a single loading indicator at the
     * end.
     */
    private fun removeLoadingIndicator() {
        if (sessionData.value?.messages?.lastOrNull() is ChatMessage.LoadingIndicatorMessage) {
            sessionData.value?.messages = sessionData.value?.messages?.dropLast(1)
        }
    }

    /**
     * Unlike removeLoadingIndicator, this also drops a trailing error message of any id.
     */
    private fun removeErrorMessage() {
        val lastMessage = sessionData.value?.messages?.lastOrNull()
        val isLoadingOrError = lastMessage is ChatMessage.LoadingIndicatorMessage || lastMessage is ChatMessage.ErrorMessage
        if (isLoadingOrError) {
            sessionData.value?.messages = sessionData.value?.messages?.dropLast(1)
        }
    }

    private fun setLoading(loading: Boolean = true) {
        if (loading) {
            uiState.value = Resource.loading()
        } else {
            uiState.value = Resource.error(null)
        }
    }

    /**
     * Ends any lockout countdown. Its message is removed and the list republished only when the
     * last entry has ERROR_MSG_ID, so a plain error stays.
     */
    private fun retryError() {
        activeJob?.cancel()
        val lastMessage = sessionData.value?.messages?.lastOrNull()
        if (lastMessage is ChatMessage.ErrorMessage && lastMessage.msgId == ERROR_MSG_ID) {
            sessionData.value?.messages = sessionData.value?.messages?.dropLast(1)
            updateSession(sessionData.value?.messages, sessionData.value?.isChatAvailable ?: true, labels = sessionData.value?.lastLabels)
        }
    }

    /**
     * Loading updates with a known id change only the text of the existing indicator. The list is
     * then published with availability passed as false.
     */
    private fun updateLoading(message: ChatMessage.LoadingIndicatorMessage) {
        // replace the loading message with the same id, or append it
        val replaceIndex = sessionData.value?.messages?.indexOfFirst { it.id == message.id }
        if (replaceIndex != null && replaceIndex != -1) {
            val loadingMessage = sessionData.value?.messages?.get(replaceIndex) as ChatMessage.LoadingIndicatorMessage
            val updatedLoadingMessage = loadingMessage.copy(text = message.text)
            sessionData.value?.messages = replaceMessageAt(replaceIndex, updatedLoadingMessage)
        } else {
            sessionData.value?.messages = sessionData.value?.messages?.plus(message)
        }
        updateSession(sessionData.value?.messages, false)
    }

    /**
     * Streamed chunks of one bot message share an id, so later chunks overwrite the type and text
     * of the first; a new id appends a new message.
     */
    private fun updateBotMessage(message: ChatMessage.BotMessage) {
        val replaceIndex = sessionData.value?.messages?.indexOfFirst { it.id == message.id }
        if (replaceIndex != null && replaceIndex != -1) {
            val botMessage = sessionData.value?.messages?.get(replaceIndex) as ChatMessage.BotMessage
            val updatedBotMessage = botMessage.copy(
                chatbotMessageType = message.chatbotMessageType,
                text = message.text
            )
            sessionData.value?.messages = replaceMessageAt(replaceIndex, updatedBotMessage)
        } else {
            sessionData.value?.messages = sessionData.value?.messages?.plus(message)
        }
        updateSession(sessionData.value?.messages, false)
    }

    /**
     * Returns a copy with one position replaced; a null or out-of-range index returns the list
     * unchanged.
     */
    private fun replaceMessageAt(index: Int?, message: ChatMessage): List<ChatMessage>? {
        return sessionData.value?.messages?.mapIndexed { i, item ->
            if (index != null && i == index) message else item
        }
    }

    /**
     * Repeated errors with the same msgId replace each other instead of piling up. For example,
     * [user, E(id=a)] plus E(id=a) gives [user, E(id=a)], while E(id=b) gives [user, E(id=a),
     * E(id=b)].
     */
    private fun replaceError(message: ChatMessage.ErrorMessage) {
        val messages = sessionData.value?.messages
        val last = messages?.lastOrNull()
        val newMessageSnapshot = if (last is ChatMessage.ErrorMessage && last.msgId == message.msgId) {
            messages.dropLast(1).plus(message)
        } else {
            messages?.plus(message)
        }
        sessionData.value?.messages = newMessageSnapshot
        updateSession(sessionData.value?.messages, labels = sessionData.value?.lastLabels)
    }

    private fun checkLockout() {
        viewModelScope.launch(exceptionHandler) {
            setLoading()
            // The result's data is read as a ChatLockoutStatus. A positive remaining time is
            // stored and counted down, and a zero or missing time ends any countdown. Data of
            // another type, or an error, falls back to the lockout stored locally.
            chatbotRepository.fetchMessages().also { resource ->
                setLoading(loading = false)
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        (resource.data as? ChatLockoutStatus)?.let { chatLockoutStatus ->
                            if (chatLockoutStatus.remainingMillis ?: 0L > 0L) {
                                sessionData.value?.lastUserLockout = chatLockoutStatus
                                applyLockout(chatLockoutStatus)
                            } else {
                                retryError()
                            }
                        } ?: run {
                            applyLockout(sessionData.value?.lastUserLockout)
                        }
                    }
                    ResourceStatus.ERROR -> {
                        applyLockout(sessionData.value?.lastUserLockout)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Returns false and does nothing for a missing or non-positive remaining time. Otherwise it
     * starts the countdown coroutine and returns true before the first tick runs.
     */
    private fun applyLockout(chatLockoutStatus: ChatLockoutStatus?): Boolean {
        val lastRemainingMillis = chatLockoutStatus?.remainingMillis ?: 0L

        if (lastRemainingMillis <= 0L) {
            return false
        }

        // Removes a trailing loading indicator so the countdown message can become the last entry.
        removeLoadingIndicator()
        val message = ChatMessage.ErrorMessage(
            msgId = ERROR_MSG_ID,
            text = chatLockoutFlagManager.reasonText(chatLockoutStatus?.chatLockoutFlag)
        )

        // Only one countdown may run; a new lockout cancels the previous one.
        activeJob?.cancel()
        activeJob = viewModelScope.launch {
            var currentMilis = lastRemainingMillis
            // last value of the countdown stepping down by one second towards 1 ms
            var nextMillis = currentMilis - ((currentMilis - 1) / MILLIS_IN_SECOND) * MILLIS_IN_SECOND

            if (nextMillis > currentMilis) {
                retryError()
                return@launch
            }

            while (true) {
                val errorText = formatRemainingTime(currentMilis, app).orEmpty()

                // update the lockout countdown message
                val lastMessage = sessionData.value?.messages?.lastOrNull()
                // When the list already ends with an error message, that message, matched by id,
                // has its text rewritten in place; otherwise a fresh countdown message is
                // appended.
                if (lastMessage is ChatMessage.ErrorMessage) {
                    sessionData.value?.let { data ->
                        val mapped = data.messages?.map {
                            if (lastMessage.msgId == it.id && it is ChatMessage.ErrorMessage) {
                                it.copy(text = "${message.text} $errorText")
                            } else {
                                it
                            }
                        }
                        data.messages = mapped
                    }
                } else {
                    sessionData.value?.let { data ->
                        val mappedList = data.messages?.plus(
                            message.copy(
                                text = "${message.text} $errorText"
                            )
                        )
                        data.messages = mappedList
                    }
                }

                // The current remaining time is saved with the flag so a restored session can
                // resume the lockout through sendLabels and checkLockout.
                sessionData.value?.lastUserLockout = ChatLockoutStatus(chatLockoutStatus?.chatLockoutFlag, currentMilis)
                savedStateHandle[KEY_SAVED_STATE_SESSION] = sessionData.value
                // Availability is passed as false. The loading flag is false on the first tick and
                // true on every later tick, because only then does currentMilis differ from the
                // starting value.
                updateSession(sessionData.value?.messages, false, currentMilis != lastRemainingMillis, sessionData.value?.lastLabels)

                // Each value stays on screen for one second before the next step.
                delay(1000)
                if (currentMilis == nextMillis) {
                    break
                } else {
                    currentMilis -= MILLIS_IN_SECOND
                }
            }
            // After the last tick the countdown message is removed and the list republished.
            retryError()
        }
        return true
    }

    /**
     * Builds a payment prefill from deep-link query parameters. Absent or unparseable numbers
     * become null, and the file of the latest user message that has one is attached.
     */
    fun prefillPayment(uri: Uri?, chatbotPaymentPrefill: Boolean) {
        if (!chatbotPaymentPrefill) {
            return
        }
        val chatPictureMsg = sessionData.value?.messages
            ?.filterIsInstance<ChatMessage.UserMessage>()
            ?.mapNotNull { it.chatFile }
            ?.lastOrNull()
        val paymentSource = PaymentSummarySource.ChatbotPayment(
            uri?.getQueryParameter("countyId")?.toLongOrNull(),
            uri?.getQueryParameter("institutionId")?.toLongOrNull(),
            uri?.getQueryParameter("fineTypeId")?.toIntOrNull(),
            uri?.getQueryParameter("reportSeries"),
            uri?.getQueryParameter("reportNumber"),
            uri?.getQueryParameter("preparationDate"),
            uri?.getQueryParameter("communicationDate"),
            uri?.getQueryParameter("sum")?.toDoubleOrNull(),
            ChatbotOtherPersonData(
                uri?.getQueryParameter("name"),
                uri?.getQueryParameter("cnp"),
                uri?.getQueryParameter("address")
            ),
            chatPictureMsg
        )

        postEvent(PaymentState(true, paymentSource))
    }

    fun retryLastUserMessage() {
        // Finds the most recent user message. The list's last entry is then removed and the found
        // message resent with isRetrying, so it is not appended a second time.
        val firstMessage = sessionData.value?.messages?.lastOrNull { it is ChatMessage.UserMessage }
        if (firstMessage != null) {
            sessionData.value?.messages = sessionData.value?.messages?.dropLast(1)
            sendUserMessage(firstMessage as ChatMessage.UserMessage, isRetrying = true)
        }
    }

    fun sendUserMessage(userMessage: ChatMessage.UserMessage, isRetrying: Boolean = false) {
        // A NewMessageIndicator is placed before the first message of an empty conversation.
        if (sessionData.value?.messages.isNullOrEmpty()) {
            sessionData.value?.messages = sessionData.value?.messages?.plus(ChatMessage.NewMessageIndicator())
        }

        // Earlier bot messages lose their labels and are disabled. Error messages lose their
        // msgId, so replaceError and retryError no longer match them.
        sessionData.value?.messages = sessionData.value?.messages?.map {
            when (it) {
                is ChatMessage.BotMessage -> it.copy(labels = emptyList(), isEnabled = false)
                is ChatMessage.ErrorMessage -> it.copy(msgId = "")
                else -> it
            }
        }

        if (!isRetrying) {
            sessionData.value?.messages = sessionData.value?.messages?.plus(userMessage)
        }
        updateSession(sessionData.value?.messages, false)
        // The message is not sent from here. StreamState hands the session id, snippet id, text
        // and file to the UI, which starts the stream whose output later arrives through
        // ChatStreamBus.
        val chatbotStreamData = ChatbotStreamData(
            sessionId = sessionData.value?.sessionId,
            snippetId = sessionData.value?.snippetId,
            message = userMessage.text,
            chatFile = userMessage.chatFile
        )
        postEvent(StreamState(chatbotStreamData))
    }

    fun sendFeedback(msg: ChatMessage.BotMessage?, like: Boolean) {
        val traceId = msg?.traceId
        // Feedback is sent only once per message: a trace id is required and no earlier action may
        // be recorded.
        if (msg != null && traceId != null && msg.chatMessageAction == null) {
            val friendlyFeedback = if (like) BotMessageAction.LIKE else BotMessageAction.DISLIKE

            // The position is taken before the request, and the recorded action is written back at
            // that position once the call succeeds.
            val index = sessionData.value?.messages?.indexOfFirst { it.id == msg.id }
            viewModelScope.launch(exceptionHandler) {
                chatbotRepository.setChatMuted(traceId, like).also { responseMessages ->
                    when (responseMessages.status) {
                        ResourceStatus.SUCCESS -> {
                            sessionData.value?.messages = sessionData.value?.messages?.mapIndexed { _index, message ->
                                if (index != null && index == _index) {
                                    msg.copy(chatMessageAction = friendlyFeedback)
                                } else {
                                    message
                                }
                            }
                            updateSession(sessionData.value?.messages, labels = sessionData.value?.lastLabels)
                        }
                        ResourceStatus.ERROR -> {
                            postError(responseMessages.exception?.message)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun handleDeepLink(uri: Uri) {
        // Without an institution id the institution list is offered; with one, the portfolio opens
        // filtered to it.
        val institutionId = uri.getQueryParameter(NAME_PARAM_INSTITUTION_ID)
        if (institutionId == null) {
            pushInstitutions()
        } else {
            openPortfolio(institutionId, uri.getQueryParameter(NAME_PARAM_TAXES))
        }
    }

    private fun openPortfolio(institutionId: String, taxesCsv: String?) {
        val institutionIdInt = institutionId.toIntOrNull()
        // Tax ids arrive comma separated and non-numeric entries are skipped; for example "3,x,7"
        // gives [3, 7]. A non-numeric institution id becomes a null filter.
        val taxes = taxesCsv?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
        postEvent(
            PortfolioState(
                PortfolioNavigationArgs.ToPortfolioDetails(
                    institution = null,
                    isLocalTax = true,
                    paymentSource = PaymentSummarySource.ChatbotPayment(),
                    filterInstitutionId = institutionIdInt,
                    filterTaxIds = taxes
                )
            )
        )
    }

    fun onUri(uri: Uri) {
        // The UI learns whether a user is signed in along with the uri.
        postEvent(UriState(loginState.value != null, uri))
    }

    /**
     * Loading is switched on before the background work. The file is written on ioDispatcher, and
     * loading is cleared and the result posted on mainDispatcher, where LiveData may be set
     * directly.
     */
    fun exportFile(goToPortfolio: Boolean) {
        setLoading()
        viewModelScope.launch(ioDispatcher) {
            val uri = exporter.export(sessionData.value?.messages ?: emptyList())

            withContext(mainDispatcher) {
                setLoading(false)
                postEvent(ExportUriState(uri, goToPortfolio))
            }
        }
    }

    fun toggleLabel(label: ChatLabel?) {
        val messages = sessionData.value?.messages?.lastOrNull()
        // Only labels on the last bot message can be toggled; with no such message the call does
        // nothing.
        if (messages is ChatMessage.BotMessage && !messages.labels.isNullOrEmpty()) {
            val newLabels = messages.labels?.map {
                if (it.id == label?.id) {
                    // The matching label takes the selection state carried by the argument rather
                    // than flipping its own.
                    it.copy(isSelected = label.isSelected)
                } else {
                    it
                }
            } ?: emptyList()
            val updatedBotMessage = messages.copy(
                msgId = UUID.randomUUID().toString(),
                labels = newLabels
            )
            val updatedMessages = sessionData.value?.messages?.dropLast(1)?.plus(updatedBotMessage)

            sessionData.value?.messages = updatedMessages

            // A null label only republishes the list. Otherwise the selected label texts are
            // joined and posted as the draft message; for example, selecting "A" and "B" gives "A,
            // B", and no selection gives "" with isEmpty true.
            if (label == null) {
                updateSession(sessionData.value?.messages, labels = sessionData.value?.lastLabels)
            } else {
                val selectedLabels = newLabels.filter(ChatLabel::isSelected)
                val selectedLabelsText = selectedLabels.joinToString(separator = ", ") { labels -> labels.text }
                postEvent(MessageState(selectedLabelsText, selectedLabelsText.isEmpty()))
            }
        }
    }

    fun emitHasMessages() {
        postEvent(ChatHasMessagesState(!sessionData.value?.messages.isNullOrEmpty()))
    }

    fun getUiState(): LiveData<Resource<Boolean>> {
        return uiState
    }

    /**
     * One-shot states posted through postEvent; each carries what one UI reaction needs.
     * MessagesState is the main list update sent by updateSession.
     */
    class MessagesState(
        val messages: List<ChatMessage>,
        val isChatAvailable: Boolean,
        val isLoading: Boolean,
        val labels: List<ChatLabel>
    ) : OneShotValue<List<ChatMessage>>(emptyList())

    class ChatAvailabilityState(
        val isChatAvailable: Boolean,
        val messages: List<ChatMessage>,
        val chatActions: List<ChatLabel>
    ) : OneShotValue<Unit>(Unit)

    class ChatHasMessagesState(
        val hasMessages: Boolean
    ) : OneShotValue<Unit>(Unit)

    class UriState(
        val isLoggedIn: Boolean,
        val uri: Uri
    ) : OneShotValue<Unit>(Unit)

    /**
     * The third value is filled from the picture-upload flag that travels through restoreLabels
     * and sendLabels.
     */
    class ChatResponseState(
        val username: String,
        val chatLabels: List<ChatLabel>,
        val isPictureUploadEnabled: Boolean,
        val messages: List<ChatMessage>
    ) : OneShotValue<Unit>(Unit)

    class PaymentState(
        val isChatbotPayment: Boolean,
        val chatbotPayment: PaymentSummarySource.ChatbotPayment
    ) : OneShotValue<Unit>(Unit)

    class PortfolioState(
        val details: PortfolioNavigationArgs.ToPortfolioDetails
    ) : OneShotValue<PortfolioNavigationArgs.ToPortfolioDetails>(details)

    class InstitutionsState(
        val institutions: Array<Institution>?,
        val debtTaxResponse: DebtTaxResponse?
    ) : OneShotValue<Unit>(Unit)

    class ExportUriState(
        val uri: Uri?,
        val goToPortfolio: Boolean
    ) : OneShotValue<Unit>(Unit)

    /**
     * Carries the request data that the UI uses to start the chat stream.
     */
    class StreamState(
        val streamData: ChatbotStreamData
    ) : OneShotValue<Unit>(Unit)

    class ErrorState(
        val errorMessage: ChatMessage.ErrorMessage
    ) : OneShotValue<Unit>(Unit)

    /**
     * Carries the comma-joined text of the selected labels, and whether that text is empty.
     */
    class MessageState(
        val message: String,
        val isEmpty: Boolean
    ) : OneShotValue<Unit>(Unit)
}
