package com.evdavel.dalratia.common.network;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

import okhttp3.ResponseBody;

import com.evdavel.dalratia.common.models.ChatbotSendMessageRequest;
import com.evdavel.dalratia.common.models.chatbot.request.ChatEventRequest;
import com.evdavel.dalratia.common.models.chatbot.request.ChatLikeRequest;
import com.evdavel.dalratia.common.models.chatbot.response.ChatLockoutStatusResponse;
import com.evdavel.dalratia.common.models.chatbot.response.ChatSessionMessagesResponse;
import com.evdavel.dalratia.common.models.chatbot.response.ChatSessionsHistoryResponse;
import com.evdavel.dalratia.common.models.chatbot.response.ChatbotTermsAndConditionsStatusResponse;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ChatbotService {

    @POST("stream/v2")
    @Headers("Content-Type: application/json")
    @Streaming
    Object sendMessage(@Body ChatbotSendMessageRequest request, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * A Unit response carries no useful body; only the status code tells success.
     */
    @POST("chat/details/event")
    Object postEvent(@Body ChatEventRequest request, Continuation<? super Response<Unit>> continuation);

    @POST("chat/details/like")
    Object likeMessage(@Body ChatLikeRequest request, Continuation<? super Response<Unit>> continuation);

    @GET("chat/history/list")
    Object fetchAllHistory(Continuation<? super Response<ChatSessionsHistoryResponse>> continuation);

    /**
     * A null session id makes Retrofit throw instead of building the request; the value is
     * path-encoded.
     */
    @GET("chat/history/messages/{session_id}")
    Object fetchHistoryForSessionId(@Path("session_id") String chatSessionIdRoute, Continuation<? super Response<ChatSessionMessagesResponse>> continuation);

    @GET("health")
    Object checkServiceHealth(Continuation<? super Response<Unit>> continuation);

    /**
     * Deletes every session, unlike the per-session call below.
     */
    @DELETE("chat/history")
    Object removeAllHistory(Continuation<? super Response<Unit>> continuation);

    @DELETE("chat/history/session/{session_id}")
    Object removeHistoryForSessionId(@Path("session_id") String chatSessionIdRoute, Continuation<? super Response<Unit>> continuation);

    /**
     * The leading slash resolves this and the next two paths from the host root, dropping any path
     * in the base URL.
     */
    @GET("/users/check-tc")
    Object checkTermsAndConditions(Continuation<? super Response<ChatbotTermsAndConditionsStatusResponse>> continuation);

    @POST("/users/confirm-user")
    Object confirmUser(Continuation<? super Response<Unit>> continuation);

    @DELETE("/users/revoke-tc")
    Object revokeTermsAndConditions(Continuation<? super Response<Unit>> continuation);

    @GET("timeouts/status")
    Object getLockoutStatus(Continuation<? super Response<ChatLockoutStatusResponse>> continuation);
}
