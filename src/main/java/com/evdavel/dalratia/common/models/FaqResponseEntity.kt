/*
 * FAQ response with a status, an optional mesaj and a nullable intrebari list of FaqDetailsEntity.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class FaqResponseEntity(
    val status: Int,
    @field:c_2("mesaj")
    val message: String?,
    @field:c_2("intrebari")
    val questions: List<FaqDetailsEntity>?
)
