package com.evdavel.dalratia.common.network

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Streaming

import okhttp3.ResponseBody

import com.evdavel.dalratia.common.models.ChatbotSendMessageRequest
import com.evdavel.dalratia.common.models.chatbot.request.ChatEventRequest
import com.evdavel.dalratia.common.models.chatbot.request.ChatLikeRequest
import com.evdavel.dalratia.common.models.chatbot.response.ChatLockoutStatusResponse
import com.evdavel.dalratia.common.models.chatbot.response.ChatSessionMessagesResponse
import com.evdavel.dalratia.common.models.chatbot.response.ChatSessionsHistoryResponse
import com.evdavel.dalratia.common.models.chatbot.response.ChatbotTermsAndConditionsStatusResponse


interface ChatbotService {

    @POST("stream/v2")
    @Headers("Content-Type: application/json")
    @Streaming
    suspend fun sendMessage(@Body request: ChatbotSendMessageRequest): Response<ResponseBody>

    /**
     * A Unit response carries no useful body; only the status code tells success.
     */
    @POST("chat/details/event")
    suspend fun postEvent(@Body request: ChatEventRequest): Response<Unit>

    @POST("chat/details/like")
    suspend fun likeMessage(@Body request: ChatLikeRequest): Response<Unit>

    @GET("chat/history/list")
    suspend fun fetchAllHistory(): Response<ChatSessionsHistoryResponse>

    /**
     * A null session id makes Retrofit throw instead of building the request; the value is
     * path-encoded.
     */
    @GET("chat/history/messages/{session_id}")
    suspend fun fetchHistoryForSessionId(@Path("session_id") chatSessionIdRoute: String): Response<ChatSessionMessagesResponse>

    @GET("health")
    suspend fun checkServiceHealth(): Response<Unit>

    /**
     * Deletes every session, unlike the per-session call below.
     */
    @DELETE("chat/history")
    suspend fun removeAllHistory(): Response<Unit>

    @DELETE("chat/history/session/{session_id}")
    suspend fun removeHistoryForSessionId(@Path("session_id") chatSessionIdRoute: String): Response<Unit>

    /**
     * The leading slash resolves this and the next two paths from the host root, dropping any path
     * in the base URL.
     */
    @GET("/users/check-tc")
    suspend fun checkTermsAndConditions(): Response<ChatbotTermsAndConditionsStatusResponse>

    @POST("/users/confirm-user")
    suspend fun confirmUser(): Response<Unit>

    @DELETE("/users/revoke-tc")
    suspend fun revokeTermsAndConditions(): Response<Unit>

    @GET("timeouts/status")
    suspend fun getLockoutStatus(): Response<ChatLockoutStatusResponse>
}
