/*
 * Implements the chat API on top of a remote chatbot service and Firebase Remote Config. Most
 * calls switch to the IO dispatcher, call one service endpoint and pass the response, often with a
 * mapper, to the response interpreter. Sending a message returns a flow that first emits a loading
 * placeholder. It then reads the streamed response body line by line and turns status, typing, end
 * and error events into chat messages that share one response id. Chat availability is a
 * callback-driven flow: it emits the current remote config flags and emits again when either
 * watched key changes.
 */
package app.repository

import android.net.Uri
import chatmodel.ChatMessageType
import app.chat.mapping.ChatLabelListMapper
import app.chat.mapping.ChatLabelMapper
import app.chat.mapping.ChatLockoutMapper
import app.chat.mapping.ChatLockoutStatusMapper
import app.chat.mapping.ChatSessionHistoryMapper
import app.chat.mapping.ChatSessionMessagesMapper
import app.chat.mapping.ChatbotMessageMapper
import app.chat.mapping.ChatbotTermsAndConditionsStatusMapper
import app.image.ImageEncoder
import app.input.LanguageCode
import logging.ErrorLogger
import app.mapping.ProtoUserMapper
import app.settings.UserRepository
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.gson.Gson
import com.evdavel.dalratia.common.models.ChatbotSendMessageRequest
import com.evdavel.dalratia.common.models.chatbot.ChatbotAvailability
import com.evdavel.dalratia.common.models.chatbot.request.ChatLikeRequest
import com.evdavel.dalratia.common.models.chatbot.response.ChatbotMessageResponse
import com.evdavel.dalratia.common.network.ChatbotService
import com.evdavel.dalratia.domain.models.payment.UserType
import com.evdavel.dalratia.ui.chat.model.ChatFile
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import data.result.ResponseInterpreter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.UUID

class ChatbotRepositoryImpl(
    private val chatbotService: ChatbotService,
    private val ioDispatcher: CoroutineDispatcher,
    private val userManager: UserRepository,
    private val locale: Locale,
    private val imageEncoder: ImageEncoder,
    private val chatbotInterpreter: ResponseInterpreter,
    private val userMapper: ProtoUserMapper,
    private val chatbotMapper: ChatbotMessageMapper,
    private val chatLockoutMapper: ChatLockoutStatusMapper,
    private val userTimeoutMapper: ChatLockoutMapper,
    private val chatSessionsHistoryMapper: ChatSessionHistoryMapper,
    private val chatSessionMessagesMapper: ChatSessionMessagesMapper,
    private val followUpQuestionsMapper: ChatLabelMapper,
    private val termsStatusTypeMapper: ChatbotTermsAndConditionsStatusMapper,
    private val botActionsMapper: ChatLabelListMapper,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
) : ChatApi {

    /**
     * A single Gson instance parses every streamed line for all requests sent through this
     * repository.
     */
    private val gson = Gson()

    /**
     * Reads the lockout status endpoint and maps it with the lockout status mapper; the
     * interpreter turns the raw response into the returned result.
     */
    override suspend fun fetchMessages() = withContext(ioDispatcher) {
        chatbotInterpreter.interpret(chatbotService.getLockoutStatus(), chatLockoutMapper)
    }

    /**
     * The whole body, including the blocking line reads, runs on the IO dispatcher because of
     * flowOn, while collectors receive emissions on their own context.
     */
    override suspend fun sendMessage(sessionId: String, conversationId: String?, message: String, chatMessage: ChatFile?): Flow<ChatMessage?> = flow {
        // STATUS events later copy this placeholder, so they keep its random id and update the
        // same loading entry instead of adding new ones.
        val loadingMsg = ChatMessage.LoadingIndicatorMessage(UUID.randomUUID().toString())
        emit(loadingMsg)

        // The message is trimmed before it goes into the request; for example "  hi " is sent as
        // "hi".
        val request = buildSendMessageRequest(sessionId, conversationId, message.trim(), chatMessage)
        // Every message built from this response, including typing updates, the end message and
        // errors, carries this one id.
        val responseId = UUID.randomUUID().toString()
        var text = ""

        try {
            val response = chatbotService.sendMessage(request)
            // A non-success HTTP status is thrown here so the outer catch turns it into an error
            // message instead of reading the body.
            if (!response.isSuccessful) {
                throw Exception(response.toString())
            }
            // With no body, the flow ends after the loading message and emits no error.
            val source = response.body()?.source() ?: return@flow
            try {
                // The response is streamed line by line; each data line holds one JSON message
                while (true) {
                    val line = source.readUtf8Line() ?: break
                    // Blank lines and lines with the error event marker are skipped, so only data
                    // lines reach the JSON parser.
                    if (line.trim().isEmpty() || line.contains("event: error")) {
                        continue
                    }
                    ErrorLogger.log("Chatbot line: $line")
                    // For example, the line data: {"a":1} becomes {"a":1}.
                    val rawData = line.removePrefix("data:").trim()
                    val chatbotMessageResponse =
                        gson.fromJson(rawData, ChatbotMessageResponse::class.java).apply {
                            // The server's id is overwritten so the mapped message always uses
                            // responseId.
                            id = responseId
                        }
                    val message = chatbotMapper.toBotMessage(chatbotMessageResponse).also {
                        // The sent attachment is put on each bot message built from this response.
                        it.chatFile = chatMessage
                    }
                    val content = message.text
                    when (message.chatbotMessageType) {
                        ChatMessageType.STATUS -> {
                            if (!content.isNullOrEmpty()) {
                                // Status text replaces the placeholder's text; an empty or null
                                // status resets it to null.
                                emit(loadingMsg.copy(text = content))
                            } else {
                                emit(loadingMsg.copy(text = null))
                            }
                        }
                        ChatMessageType.TYPING -> {
                            if (!content.isNullOrEmpty()) {
                                // Chunks are appended to the running text. For example, "Hel" and
                                // then "lo" emit "Hel" and then "Hello", so each emission holds
                                // the full text so far.
                                text += content
                                emit(message.copy(text = text))
                            }
                        }
                        ChatMessageType.END -> {
                            val botActions = botActionsMapper.mapLabels(chatbotMessageResponse.botActions)
                            val followUpQuestions = followUpQuestionsMapper.mapFirstLabels(
                                chatbotMessageResponse.followupQuestions
                            )
                            val userTimeout = userTimeoutMapper.mapLockout(
                                chatbotMessageResponse.userTimeout
                            )
                            // The end message takes the text built up from typing chunks, not the
                            // END event's own content, and adds the trace id and the mapped bot
                            // actions as labels.
                            val endMessage = message.copy(
                                traceId = chatbotMessageResponse.traceId,
                                text = text,
                                labels = botActions
                            )
                            ErrorLogger.log(endMessage.toString())
                            // The loop keeps reading after END and only stops when the stream
                            // returns null or a line fails.
                            emit(
                                ChatMessage.BotEndMessage(
                                    finalMessage = endMessage,
                                    followupQuestions = followUpQuestions,
                                    userTimeout = userTimeout,
                                    traceId = chatbotMessageResponse.traceId
                                )
                            )
                        }
                        ChatMessageType.ERROR -> {
                            val errorContent = chatbotMessageResponse.content
                            ErrorLogger.log("Chatbot error message: $errorContent")
                            // The server's error content is used both as the shown text and as the
                            // exception message.
                            emit(createErrorMessage(responseId, Exception(errorContent), errorContent))
                        }
                        else -> {}
                    }
                }
            } catch (error: Exception) {
                // A parse or read failure ends the loop and emits one error message with no text.
                ErrorLogger.log("Chatbot exception (parsing message): $error")
                emit(createErrorMessage(responseId, error))
            } finally {
                // The body is closed whether the loop ended normally or threw.
                response.body()?.close()
            }
        } catch (error: Exception) {
            // Catches failures in building the request, the network call and non-success
            // responses.
            ErrorLogger.log("Chatbot exception: $error")
            emit(createErrorMessage(responseId, error))
        }
    }.flowOn(ioDispatcher)

    override suspend fun checkTermsAndConditions() = withContext(ioDispatcher) {
        // Maps the terms status response with the terms status mapper.
        chatbotInterpreter.interpret(chatbotService.checkTermsAndConditions(), termsStatusTypeMapper)
    }

    override suspend fun confirmUser() = withContext(ioDispatcher) {
        // Returns the interpreted confirm response with no mapping step.
        chatbotInterpreter.interpretWithoutMapper(chatbotService.confirmUser())
    }

    override suspend fun clearChat() = withContext(ioDispatcher) {
        // Calls the service health endpoint and returns its interpreted response without mapping.
        chatbotInterpreter.interpretWithoutMapper(chatbotService.checkServiceHealth())
    }

    override suspend fun deleteMessage(sessionId: String) = withContext(ioDispatcher) {
        // Fetches the history for the given session id and maps it with the session messages
        // mapper.
        chatbotInterpreter.interpret(chatbotService.fetchHistoryForSessionId(sessionId), chatSessionMessagesMapper)
    }

    override suspend fun setChatMuted(messageId: String, mute: Boolean) =
        withContext(ioDispatcher) {
            // The mute flag is sent as isLiked and the message id as the traceId of a like
            // request.
            chatbotInterpreter.interpretWithoutMapper(
                chatbotService.likeMessage(ChatLikeRequest(isLiked = mute, traceId = messageId))
            )
        }

    /**
     * channelFlow lets the non-suspending remote config callbacks push values with trySend.
     */
    override suspend fun loadChatInfo(): Flow<ChatbotAvailability?> = channelFlow {
        // Only updates that touch one of these keys trigger a refetch.
        val keys = listOf(
            "is_chatbot_available",
            "is_chatbot_picture_upload_enabled",
        )

        // Only the first user value is read, so later user changes do not affect this flow.
        val user = userManager.userFlow.first()
        // Firm users get the default availability
        if (user != null && user.userType == UserType.Firm.value) {
            trySend(ChatbotAvailability())
            awaitClose { close() }
        }
        // The registration is kept so awaitClose can remove the listener once collection stops.
        val registration = firebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onError(error: FirebaseRemoteConfigException) {
                ErrorLogger.log("Chat availability fetch error: ${error.message}")
            }

            override fun onUpdate(configUpdate: ConfigUpdate) {
                // An update that only changes unrelated keys is ignored.
                if (configUpdate.updatedKeys.any(keys::contains)) {
                    firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task -> onConfigFetched(task) }
                }
            }

            private fun onConfigFetched(task: Task<Boolean>) {
                // A failed fetch emits nothing, so collectors keep the last value.
                if (task.isSuccessful) {
                    val isAvailable = firebaseRemoteConfig.getBoolean("is_chatbot_available")
                    val isPicturesAvailable = firebaseRemoteConfig.getBoolean("is_chatbot_picture_upload_enabled")

                    trySend(ChatbotAvailability(isAvailable, isPicturesAvailable))
                }
            }
        })

        // The first emission uses the currently activated values before any update arrives.
        val isAvailable = firebaseRemoteConfig.getBoolean("is_chatbot_available")
        val isPicturesAvailable = firebaseRemoteConfig.getBoolean("is_chatbot_picture_upload_enabled")

        trySend(ChatbotAvailability(isAvailable, isPicturesAvailable))
        awaitClose {
            // Removing the listener stops further update callbacks after the collector cancels.
            registration.remove()
            close()
        }
    }

    override suspend fun revokeTermsAndConditions() = withContext(ioDispatcher) {
        // Returns the interpreted revoke response without mapping.
        chatbotInterpreter.interpretWithoutMapper(chatbotService.revokeTermsAndConditions())
    }

    /**
     * The text defaults to null; only server error events pass their content as text.
     */
    private fun createErrorMessage(id: String, error: Exception, message: String? = null) = ChatMessage.ErrorMessage(id, message, error)

    private suspend fun buildSendMessageRequest(sessionId: String, conversationId: String?, message: String?, attachment: ChatFile?): ChatbotSendMessageRequest {
        val user = userManager.userFlow.first()
        val userDetailsEntity = with(userMapper) { user.toUserDetails() }
        // The token is null when there is no current user.
        val token = user?.token
        // baseUrl holds the language code derived from the injected locale.
        val baseUrl = LanguageCode.from(locale).code()
        // The attachment's URI string is parsed; with no attachment, sentImage is null.
        val sentImage = attachment?.uriString?.let { Uri.parse(it) }
        // The encoder is always called, with a null Uri when there is no attachment, and its
        // result is sent as the image field.
        val imageBase64 = imageEncoder.encode(sentImage, 50, 3000F)
        // The question is sent only without an attachment; for example, text sent together with a
        // photo goes out with question null and only the image fields set.
        return ChatbotSendMessageRequest(
            userInfo = userDetailsEntity,
            token = token,
            question = if (attachment == null) message else null,
            language = baseUrl,
            sessionId = sessionId,
            snippetId = conversationId,
            image = imageBase64,
            imageType = attachment?.type,
        )
    }
}
