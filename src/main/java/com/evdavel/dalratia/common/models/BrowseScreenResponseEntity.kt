/*
 * Describes a browse screen by resource names, categories and person-type numbers.
 */
package com.evdavel.dalratia.common.models

data class BrowseScreenResponseEntity(
    val screenResName: String,
    val deeplinkResName: String,
    val categories: List<String>,
    val personType: List<Int>
)
