/*
 * Runs a foreground service that takes a ChatbotStreamData from a start intent, passes it to
 * repository.sendMessage, and republishes every non-null ChatMessage from the returned flow on
 * chatbotStreamBus. A stop intent, a BotEndMessage or an ErrorMessage cancels the collecting job
 * and stops the service. At most one stream runs at a time, tracked in streamJob. repository and
 * chatbotStreamBus are lateinit, so they must be assigned before a start command arrives, or
 * reading them throws.
 */
package com.evdavel.dalratia.ui.chat.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.IntentCompat
import com.evdavel.dalratia.R
import com.evdavel.dalratia.ui.chat.model.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.repository.ChatApi
import streaming.ChatStreamBaseService
import app.stream.ChatStreamBus

class ChatbotStreamingService : ChatStreamBaseService() {

    private var streamJob: Job? = null
    /**
     * Launched work runs on the main thread; onDestroy cancels this scope, which also ends any
     * running stream.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    lateinit var repository: ChatApi
    lateinit var chatbotStreamBus: ChatStreamBus

    private fun createForegroundNotification(): Notification {
        val channelId = "chatbot_streaming_channel"
        // IMPORTANCE_NONE plus no sound, vibration or badge keeps the required foreground
        // notification as quiet as possible.
        val channel = NotificationChannel(
            channelId,
            "Chatbot Streaming",
            NotificationManager.IMPORTANCE_NONE
        ).apply {
            setSound(null, null)
            enableVibration(false)
            setShowBadge(false)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        return NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_dalratia_notification_icon)
            .setContentTitle(getString(R.string.processing_your_request))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setDefaults(1)
            .setOngoing(true)
            .build()
    }

    private fun startStreaming(data: ChatbotStreamData) {
        // A start command that arrives while a stream is still active is ignored, and its data is
        // dropped.
        if (streamJob?.isActive == true) return

        streamJob = scope.launch {
            val flow = repository.sendMessage(
                data.sessionId.orEmpty(),
                data.snippetId,
                data.message,
                data.chatFile
            ).filterNotNull()

            flow.collect(object : FlowCollector<ChatMessage> {
                override suspend fun emit(msg: ChatMessage) {
                    chatbotStreamBus.publish(msg)
                    // The stream ends on the bot's final message or on an error
                    if (msg is ChatMessage.BotEndMessage || msg is ChatMessage.ErrorMessage) {
                        // This cancels the job from inside its own collector, so collection ends
                        // after this emit, and stopSelf then leads to onDestroy.
                        stopStreaming()
                    }
                }
            })
        }
    }

    private fun stopStreaming() {
        streamJob?.cancel()
        streamJob = null
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Calling this in onCreate, before any onStartCommand, puts the service in the foreground
        // as soon as it is created.
        startForeground(9312, createForegroundNotification())
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        when (intent?.action) {
            "chat_service_action_start" -> {
                // If the intent has no stream data, the method returns without starting a stream.
                val data = intent?.let {
                    IntentCompat.getParcelableExtra(
                        it,
                        "chat_service_stream_data",
                        ChatbotStreamData::class.java
                    )
                } ?: return START_NOT_STICKY
                startStreaming(data)
            }

            "chat_service_action_stop" -> {
                stopStreaming()
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it, so an
        // interrupted stream is not resumed.
        return START_NOT_STICKY
    }
}
