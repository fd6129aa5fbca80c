/*
 * Describes the JSON body sent to start a fine payment: Gson writes each property under the key
 * named in its @SerializedName, so Kotlin property names can change freely but the annotation
 * strings fix the wire format.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName

/**
 * Only institutionId, userType, taxTypeId and amount are required; every other field defaults to
 * null, so callers pass the report and payer details by name as needed.
 */
data class FinePaymentInitializeRequest(

    // Fixed Parameters
    @SerializedName("idInstitutie")
    val institutionId: Int,

    @SerializedName("tipPers")
    val userType: Int,

    @SerializedName("idTaxa")
    val taxTypeId: Int,

    @SerializedName("suma")
    val amount: Double,


    // Optional Parameters
    //region PV DATA
    @SerializedName("seriePV")
    val pvSeries: String? = null,

    @SerializedName("numarPV")
    val pvNumber: String? = null,

    @SerializedName("dataPV")
    val creationDate: String? = null,

    @SerializedName("dataComunicariiPV")
    val noticeDate: String? = null,

    @SerializedName("pozaPV")
    val pvPicture: String? = null,

    @SerializedName("numePozaPV")
    val pictureFileName: String? = null,

    @SerializedName("info")
    val explanation: String? = null,
    //endregion

    @SerializedName("cui")
    val identifier: String? = null,

    @SerializedName("cuiPlatitor")
    val payeeIdentifier: String? = null,

    @SerializedName("nume")
    val personName: String? = null,

    @SerializedName("adresa")
    val address: String? = null,


    @SerializedName("email")
    val email: String? = null,


    @SerializedName("urlBack")
    val hookUrl: String? = null
)
