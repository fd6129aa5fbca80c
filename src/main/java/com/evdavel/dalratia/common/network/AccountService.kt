package com.evdavel.dalratia.common.network

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import com.evdavel.dalratia.common.models.AcceptTermsResponseEntity
import com.evdavel.dalratia.common.models.ChangeCredentialsRequest
import com.evdavel.dalratia.common.models.CheckSsnRequest
import com.evdavel.dalratia.common.models.CheckSsnResponseEntity
import com.evdavel.dalratia.common.models.CriminalRecordRedirectTokenResponseEntity
import com.evdavel.dalratia.common.models.DebtAnafEntity
import com.evdavel.dalratia.common.models.DebtTaxEntity
import com.evdavel.dalratia.common.models.DeleteAccountRequest
import com.evdavel.dalratia.common.models.DeleteAccountResponseEntity
import com.evdavel.dalratia.common.models.FinePaymentInitializeRequest
import com.evdavel.dalratia.common.models.LoginRequest
import com.evdavel.dalratia.common.models.PaymentDocumentEntity
import com.evdavel.dalratia.common.models.PaymentHistoryEntity
import com.evdavel.dalratia.common.models.PaymentInitializeRequest
import com.evdavel.dalratia.common.models.PaymentInitializeResponseEntity
import com.evdavel.dalratia.common.models.ResetPasswordRequest
import com.evdavel.dalratia.common.models.ResetPasswordResponseEntity
import com.evdavel.dalratia.common.models.TaxPaymentInitializeRequest

import ro.evdavel.base.common.models.LoginResponseEntity


import retrofit2.http.Query

/**
 * Calls return a Retrofit Response, so non-2xx replies arrive as values instead of exceptions;
 * callers must check isSuccessful. Each method is a Kotlin suspend call.
 */
interface AccountService {

    /**
     * The v2 prefix is part of the relative path, resolved against the configured base URL.
     */
    @POST("v2/login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponseEntity>

    @POST("ssn_check")
    suspend fun checkSsn(@Body request: CheckSsnRequest): Response<CheckSsnResponseEntity>

    @POST("schimbare-credentiale")
    suspend fun changeCredentials(@Body request: ChangeCredentialsRequest): Response<LoginResponseEntity>

    @POST("regenerare-parola")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Response<ResetPasswordResponseEntity>

    /**
     * Three initPayment overloads reach different endpoints; Kotlin picks one by the request's
     * static type at compile time.
     */
    @POST("initiere-plata")
    suspend fun initPayment(@Body request: PaymentInitializeRequest): Response<PaymentInitializeResponseEntity>

    @POST("initiere-plata/amenda")
    suspend fun initPayment(@Body request: FinePaymentInitializeRequest): Response<PaymentInitializeResponseEntity>

    @POST("initiere-plata/taxa")
    suspend fun initPayment(@Body request: TaxPaymentInitializeRequest): Response<PaymentInitializeResponseEntity>

    @GET("istoric-tranzactii")
    suspend fun getPaymentsHistory(): Response<PaymentHistoryEntity>

    @GET("datorii-anaf")
    suspend fun getAnafDebts(): Response<DebtAnafEntity>

    /**
     * institutionId is an int, so it is always filled into the path as decimal text.
     */
    @GET("datorii/{institutionId}")
    suspend fun getDebts(@Path("institutionId") institutionId: Int): Response<DebtTaxEntity>

    @GET("criminal-record-auth")
    suspend fun getCriminalRecordRedirectToken(): Response<CriminalRecordRedirectTokenResponseEntity>

    @GET("accept-termeni")
    suspend fun acceptTerms(): Response<AcceptTermsResponseEntity>

    /**
     * A null tipDocument or idPlata is left out of the query rather than sent as an empty value.
     */
    @GET("documente-plata")
    suspend fun getPaymentDocuments(@Query("tipDocument") tipDocument: String?, @Query("idPlata") idPlata: String?): Response<PaymentDocumentEntity>

    @POST("stergere-cont")
    suspend fun deleteAccount(@Body request: DeleteAccountRequest): Response<DeleteAccountResponseEntity>
}
