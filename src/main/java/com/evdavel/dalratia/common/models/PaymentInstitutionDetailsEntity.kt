/*
 * Gson model for one payment institution, giving its id, identifier, name, optional commission
 * text and two integer flags.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both flags are nullable Ints that default to 0 only when built in Kotlin without them.
 */
data class PaymentInstitutionDetailsEntity(
    @c_2("id")
    val id: Long,
    @c_2("cui")
    val identifier: String,
    @c_2("nume")
    val name: String,
    @c_2("mesaj_comision")
    val commissionInfo: String?,
    @c_2("b_taxe_neauth_cui_invalid")
    val identityCheckBypass: Int? = 0,
    @c_2("pv_obligatoriu")
    val pvMandatory: Int? = 0
) : ApiFailure()
