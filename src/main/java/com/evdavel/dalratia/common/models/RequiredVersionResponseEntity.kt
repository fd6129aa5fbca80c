/*
 * Gson-mapped required app versions, one per platform, keyed "android" and "ios".
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class RequiredVersionResponseEntity(
    @field:c_2("android")
    val androidVersion: AppVersionEntity,
    @field:c_2("ios")
    val iosVersion: AppVersionEntity,
)
