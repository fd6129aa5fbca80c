/*
 * Describes the JSON body that starts a tax payment: institution, person type, chosen tax types
 * and total sum, plus optional PV details, an encoded picture, payer identity and contact fields,
 * and a return URL. Gson reads and writes each property under the key in its SerializedName
 * annotation, not under the Kotlin name.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only the first four fields are required; the rest default to null, and Gson's default settings
 * leave null fields out of the serialized JSON.
 */
data class TaxPaymentInitializeRequest(
    @JsonField("idInstitutie")
    val institutionId: Int,
    @JsonField("tipPers")
    val userType: Int,
    @JsonField("tipuriTaxe")
    val taxTypes: List<TaxTypesEntity>,
    @JsonField("suma")
    val amount: Double,
    @JsonField("seriePV")
    val pvSeries: String? = null,
    @JsonField("numarPV")
    val pvNumber: String? = null,
    @JsonField("dataPV")
    val creationDate: String? = null,
    @JsonField("dataComunicariiPV")
    val noticeDate: String? = null,
    @JsonField("pozaPV")
    val pvPicture: String? = null,
    @JsonField("numePozaPV")
    val pictureFileName: String? = null,
    @JsonField("info")
    val explanation: String? = null,

    @JsonField("cui")
    val identifier: String? = null,

    @JsonField("cuiPlatitor")
    val payeeIdentifier: String? = null,

    @JsonField("nume")
    val personName: String? = null,
    @JsonField("email")
    val email: String? = null,
    @JsonField("adresa")
    val address: String? = null,
    @JsonField("urlBack")
    val hookUrl: String? = null
)
