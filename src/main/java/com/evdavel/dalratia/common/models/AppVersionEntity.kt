/*
 * Carries a required and an optional version string, read from same-named JSON keys.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class AppVersionEntity(
    @c_2("requiredVersion") val requiredVersion: String,
    @c_2("optionalVersion") val optionalVersion: String
)
