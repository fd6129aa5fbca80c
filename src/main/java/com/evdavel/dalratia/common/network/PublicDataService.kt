package com.evdavel.dalratia.common.network

import retrofit2.Response

import retrofit2.http.GET

import com.evdavel.dalratia.common.models.ContactInfoResponseEntity
import com.evdavel.dalratia.common.models.CountyResponseEntity
import com.evdavel.dalratia.common.models.FaqResponseEntity
import com.evdavel.dalratia.common.models.FineTypeResponseEntity
import com.evdavel.dalratia.common.models.InstitutionTypesResponseEntity
import com.evdavel.dalratia.common.models.InstitutionsResponseEntity
import com.evdavel.dalratia.common.models.LegalResponseEntity
import com.evdavel.dalratia.common.models.PaymentInstitutionsResponseEntity
import com.evdavel.dalratia.common.models.RequiredVersionResponseEntity
import com.evdavel.dalratia.common.models.SpecialTaxLicensePlatesResponseEntity
import com.evdavel.dalratia.common.models.SpecialTaxResponseEntity
import com.evdavel.dalratia.common.models.TaxTypeResponseEntity


import retrofit2.http.Query

interface PublicDataService {

    /**
     * These Integer parameters may be null; Retrofit then omits that query key, while int
     * parameters are always sent.
     */
    @GET("institutii-inrolate")
    suspend fun getInstitutions(@Query("idInstitutie") institutionId: Int?, @Query("plataCuAutentificare") paymentWithAuth: Int?): Response<InstitutionsResponseEntity>

    @GET("tipuri-institutii")
    suspend fun getInstitutionTypes(): Response<InstitutionTypesResponseEntity>

    /**
     * A null search is left out of the query; the three ints are always sent.
     */
    @GET("tipuri-taxe")
    suspend fun getTaxTypes(@Query("idInstitutie") institutionId: Int, @Query("tipPers") tipPers: Int, @Query("logat") logat: Int, @Query("search") search: String?): Response<TaxTypeResponseEntity>

    /**
     * Same endpoint as getPassportsTaxTypes; only the default code differs.
     */
    @GET("taxe-speciale")
    suspend fun getQuavaDorTypes(@Query("cod") code: String = "config_taxe_permiseAuto", @Query("tipPers") userType: Int): Response<SpecialTaxResponseEntity>

    @GET("taxe-speciale")
    suspend fun getPassportsTaxTypes(@Query("cod") code: String = "config_taxe_pasapoarte", @Query("tipPers") userType: Int): Response<SpecialTaxResponseEntity>

    /**
     * Uses the v2 endpoint and a different response type than the other two special-tax calls.
     */
    @GET("v2/taxe-speciale")
    suspend fun getLicensePlatesTaxTypes(@Query("cod") code: String = "config_taxe_placute", @Query("tipPers") userType: Int): Response<SpecialTaxLicensePlatesResponseEntity>

    @GET("judete")
    suspend fun getCounties(): Response<CountyResponseEntity>

    @GET("contact")
    suspend fun getContactDetails(): Response<ContactInfoResponseEntity>

    @GET("tipuri-amenzi")
    suspend fun getFineTypes(@Query("idInstitutie") institutionId: Int): Response<FineTypeResponseEntity>

    /**
     * Both ids are ints and always sent, so neither filter can be omitted here.
     */
    @GET("institutii")
    suspend fun getPaymentInstitutions(@Query("idJudet") countyId: Int, @Query("idTipInstitutie") institutionTypeId: Int): Response<PaymentInstitutionsResponseEntity>

    @GET("termeni-si-conditii")
    suspend fun getTermsAndConditions(): Response<LegalResponseEntity>

    @GET("protectia-datelor")
    suspend fun getGdpr(): Response<LegalResponseEntity>

    @GET("faq")
    suspend fun getFaq(): Response<FaqResponseEntity>

    @GET("mobile/required-version")
    suspend fun getRequiredVersion(): Response<RequiredVersionResponseEntity>
}
