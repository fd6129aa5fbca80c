/*
 * Login credentials that Gson writes under the annotated JSON keys.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class LoginRequest(

    @c_2("user")
    val username: String,

    @c_2("parola")
    val password: String

)
