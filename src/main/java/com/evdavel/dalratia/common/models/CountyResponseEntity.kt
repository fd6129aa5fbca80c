/*
 * County list read from the judete key; it stays null when the key is absent, and the class
 * extends ApiFailure.
 */
package com.evdavel.dalratia.common.models

import api.response.ApiFailure
import com.google.gson.annotations.SerializedName as c_2

data class CountyResponseEntity(
    @field:c_2("judete")
    val counties: List<CountyDetailsEntity>?
) : ApiFailure()
