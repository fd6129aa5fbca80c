/*
 * Payment details from Gson: header strings plus rows whose cells may be null.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class PaymentDetailsEntity(

    @c_2("detaliiHeader")
    val headerDetails: List<String>?,

    @c_2("detaliiBody")
    val bodyDetails: List<List<String?>>?

)
