package com.evdavel.dalratia.common.network;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.evdavel.dalratia.common.models.AcceptTermsResponseEntity;
import com.evdavel.dalratia.common.models.ChangeCredentialsRequest;
import com.evdavel.dalratia.common.models.CheckSsnRequest;
import com.evdavel.dalratia.common.models.CheckSsnResponseEntity;
import com.evdavel.dalratia.common.models.CriminalRecordRedirectTokenResponseEntity;
import com.evdavel.dalratia.common.models.DebtAnafEntity;
import com.evdavel.dalratia.common.models.DebtTaxEntity;
import com.evdavel.dalratia.common.models.DeleteAccountRequest;
import com.evdavel.dalratia.common.models.DeleteAccountResponseEntity;
import com.evdavel.dalratia.common.models.FinePaymentInitializeRequest;
import com.evdavel.dalratia.common.models.LoginRequest;
import com.evdavel.dalratia.common.models.PaymentDocumentEntity;
import com.evdavel.dalratia.common.models.PaymentHistoryEntity;
import com.evdavel.dalratia.common.models.PaymentInitializeRequest;
import com.evdavel.dalratia.common.models.PaymentInitializeResponseEntity;
import com.evdavel.dalratia.common.models.ResetPasswordRequest;
import com.evdavel.dalratia.common.models.ResetPasswordResponseEntity;
import com.evdavel.dalratia.common.models.TaxPaymentInitializeRequest;

import ro.evdavel.base.common.models.LoginResponseEntity;

import kotlin.coroutines.Continuation;

import retrofit2.http.Query;

/**
 * Calls return a Retrofit Response, so non-2xx replies arrive as values instead of exceptions;
 * callers must check isSuccessful. The Continuation makes each method a Kotlin suspend call.
 */
public interface AccountService {

    /**
     * The v2 prefix is part of the relative path, resolved against the configured base URL.
     */
    @POST("v2/login")
    Object login(@Body LoginRequest request, Continuation<? super Response<LoginResponseEntity>> continuation);

    @POST("ssn_check")
    Object checkSsn(@Body CheckSsnRequest request, Continuation<? super Response<CheckSsnResponseEntity>> continuation);

    @POST("schimbare-credentiale")
    Object changeCredentials(@Body ChangeCredentialsRequest request, Continuation<? super Response<LoginResponseEntity>> continuation);

    @POST("regenerare-parola")
    Object resetPassword(@Body ResetPasswordRequest request, Continuation<? super Response<ResetPasswordResponseEntity>> continuation);

    /**
     * Three initPayment overloads reach different endpoints; Java picks one by the request's
     * static type at compile time.
     */
    @POST("initiere-plata")
    Object initPayment(@Body PaymentInitializeRequest request, Continuation<? super Response<PaymentInitializeResponseEntity>> continuation);

    @POST("initiere-plata/amenda")
    Object initPayment(@Body FinePaymentInitializeRequest request, Continuation<? super Response<PaymentInitializeResponseEntity>> continuation);

    @POST("initiere-plata/taxa")
    Object initPayment(@Body TaxPaymentInitializeRequest request, Continuation<? super Response<PaymentInitializeResponseEntity>> continuation);

    @GET("istoric-tranzactii")
    Object getPaymentsHistory(Continuation<? super Response<PaymentHistoryEntity>> continuation);

    @GET("datorii-anaf")
    Object getAnafDebts(Continuation<? super Response<DebtAnafEntity>> continuation);

    /**
     * institutionId is an int, so it is always filled into the path as decimal text.
     */
    @GET("datorii/{institutionId}")
    Object getDebts(@Path("institutionId") int institutionId, Continuation<? super Response<DebtTaxEntity>> continuation);

    @GET("criminal-record-auth")
    Object getCriminalRecordRedirectToken(Continuation<? super Response<CriminalRecordRedirectTokenResponseEntity>> continuation);

    @GET("accept-termeni")
    Object acceptTerms(Continuation<? super Response<AcceptTermsResponseEntity>> continuation);

    /**
     * A null tipDocument or idPlata is left out of the query rather than sent as an empty value.
     */
    @GET("documente-plata")
    Object getPaymentDocuments(@Query("tipDocument") String tipDocument,
                               @Query("idPlata") String idPlata,
                               Continuation<? super Response<PaymentDocumentEntity>> continuation);

    @POST("stergere-cont")
    Object deleteAccount(@Body DeleteAccountRequest request, Continuation<? super Response<DeleteAccountResponseEntity>> continuation);
}
