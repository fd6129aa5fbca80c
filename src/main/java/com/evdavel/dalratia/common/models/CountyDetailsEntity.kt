/*
 * One county entry, whose id and nume keys map to id and name.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class CountyDetailsEntity(
    @field:c_2("id")
    val id: Long,
    @field:c_2("nume")
    val name: String
)
