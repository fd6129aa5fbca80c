package com.evdavel.dalratia.common.network;

import retrofit2.Response;

import retrofit2.http.GET;

import com.evdavel.dalratia.common.models.ContactInfoResponseEntity;
import com.evdavel.dalratia.common.models.CountyResponseEntity;
import com.evdavel.dalratia.common.models.FaqResponseEntity;
import com.evdavel.dalratia.common.models.FineTypeResponseEntity;
import com.evdavel.dalratia.common.models.InstitutionTypesResponseEntity;
import com.evdavel.dalratia.common.models.InstitutionsResponseEntity;
import com.evdavel.dalratia.common.models.LegalResponseEntity;
import com.evdavel.dalratia.common.models.PaymentInstitutionsResponseEntity;
import com.evdavel.dalratia.common.models.RequiredVersionResponseEntity;
import com.evdavel.dalratia.common.models.SpecialTaxLicensePlatesResponseEntity;
import com.evdavel.dalratia.common.models.SpecialTaxResponseEntity;
import com.evdavel.dalratia.common.models.TaxTypeResponseEntity;

import kotlin.coroutines.Continuation;

import retrofit2.http.Query;

public interface PublicDataService {

    /**
     * These Integer parameters may be null; Retrofit then omits that query key, while int
     * parameters are always sent.
     */
    @GET("institutii-inrolate")
    Object getInstitutions(@Query("idInstitutie") Integer institutionId,
                           @Query("plataCuAutentificare") Integer paymentWithAuth,
                           Continuation<? super Response<InstitutionsResponseEntity>> continuation);

    @GET("tipuri-institutii")
    Object getInstitutionTypes(Continuation<? super Response<InstitutionTypesResponseEntity>> continuation);

    /**
     * A null search is left out of the query; the three ints are always sent.
     */
    @GET("tipuri-taxe")
    Object getTaxTypes(@Query("idInstitutie") int institutionId,
                       @Query("tipPers") int tipPers,
                       @Query("logat") int logat,
                       @Query("search") String search,
                       Continuation<? super Response<TaxTypeResponseEntity>> continuation);

    /**
     * Same endpoint as getPassportsTaxTypes; only the default code passed through Defaults
     * differs.
     */
    @GET("taxe-speciale")
    Object getQuavaDorTypes(
        @Query("cod") String code,
        @Query("tipPers") int tipPers,
        Continuation<? super Response<SpecialTaxResponseEntity>> continuation);

    @GET("taxe-speciale")
    Object getPassportsTaxTypes(
        @Query("cod") String code,
        @Query("tipPers") int tipPers,
        Continuation<? super Response<SpecialTaxResponseEntity>> continuation);

    /**
     * Uses the v2 endpoint and a different response type than the other two special-tax calls.
     */
    @GET("v2/taxe-speciale")
    Object getLicensePlatesTaxTypes(
        @Query("cod") String code,
        @Query("tipPers") int tipPers,
        Continuation<? super Response<SpecialTaxLicensePlatesResponseEntity>> continuation);

    @GET("judete")
    Object getCounties(Continuation<? super Response<CountyResponseEntity>> continuation);

    @GET("contact")
    Object getContactDetails(Continuation<? super Response<ContactInfoResponseEntity>> continuation);

    @GET("tipuri-amenzi")
    Object getFineTypes(@Query("idInstitutie") int institutionId, Continuation<? super Response<FineTypeResponseEntity>> continuation);

    /**
     * Both ids are ints and always sent, so neither filter can be omitted here.
     */
    @GET("institutii")
    Object getPaymentInstitutions(@Query("idJudet") int countyId,
                                  @Query("idTipInstitutie") int institutionTypeId,
                                  Continuation<? super Response<PaymentInstitutionsResponseEntity>> continuation);

    @GET("termeni-si-conditii")
    Object getTermsAndConditions(Continuation<? super Response<LegalResponseEntity>> continuation);

    @GET("protectia-datelor")
    Object getGdpr(Continuation<? super Response<LegalResponseEntity>> continuation);

    @GET("faq")
    Object getFaq(Continuation<? super Response<FaqResponseEntity>> continuation);

    @GET("mobile/required-version")
    Object getRequiredVersion(Continuation<? super Response<RequiredVersionResponseEntity>> continuation);

    /** Calls that fill in the default "cod" value when bit 0 of the mask is set. */
    abstract class Defaults {
        /**
         * Only bit 0 of mask is read: when set, the passed code is ignored and the fixed default
         * is used.
         */
        public static Object getQuavaDorTypesDefault(PublicDataService service, String code, int tipPers, Continuation continuation, int mask, Object superMarker) {
            // A non-null superMarker always throws; these helpers only dispatch to the interface
            // method on service.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQuavaDorTypes");
            }
            return service.getQuavaDorTypes((mask & 1) != 0 ? "config_taxe_permiseAuto" : code, tipPers, continuation);
        }

        /**
         * Same mask rule as above, with the license-plate default code.
         */
        public static Object getLicensePlatesTaxTypesDefault(PublicDataService service, String code, int tipPers, Continuation continuation, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLicensePlatesTaxTypes");
            }
            return service.getLicensePlatesTaxTypes((mask & 1) != 0 ? "config_taxe_placute" : code, tipPers, continuation);
        }

        /**
         * Same mask rule, with the passport default code; other mask bits have no effect.
         */
        public static Object getPassportsTaxTypesDefault(PublicDataService service, String code, int tipPers, Continuation continuation, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPassportsTaxTypes");
            }
            return service.getPassportsTaxTypes((mask & 1) != 0 ? "config_taxe_pasapoarte" : code, tipPers, continuation);
        }
    }
}
