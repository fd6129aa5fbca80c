/*
 * Combines two nullable debt sections, so plain tax lists nest in the JSON as taxe.taxe.
 */
package com.evdavel.dalratia.common.models

import com.google.gson.annotations.SerializedName as c_2

data class DebtEntity(
    @field:c_2("taxe")
    val tax: DebtTaxEntity?,
    @field:c_2("anaf")
    val anaf: DebtAnafEntity?
)
