/*
 * Gson model of an institution in payment history: required name and Int id, optional phone, email
 * and type.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class PaymentHistoryInstitutionEntity(

    @c_2("nume")
    val name: String,

    @c_2("telefon")
    val phoneNo: String?,

    @c_2("email")
    val email: String?,

    @c_2("tipInstitutie")
    val institutionType: String?,

    val id: Int

)
