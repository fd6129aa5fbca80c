/*
 * One FAQ entry: an id, the question from intrebare and the answer from raspuns.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class FaqDetailsEntity(
    @field:c_2("id")
    val id: Long,
    @field:c_2("intrebare")
    val question: String,
    @field:c_2("raspuns")
    val answer: String
)
