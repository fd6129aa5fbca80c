/*
 * Holds contact details that Gson fills from keys such as telefon and adresa; @field puts each
 * annotation on the backing field Gson reads.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class ContactInfoDetailsEntity(
    @field:c_2("email")
    val emailAddress: String,
    @field:c_2("telefon")
    val phone: String,
    @field:c_2("feedbackEmail")
    val feedbackEmail: String,
    @field:c_2("adresa")
    val address: String
)
