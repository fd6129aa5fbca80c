/*
 * Single-field request wrapping a required cnp string, serialized under its property name.
 */
package com.evdavel.dalratia.common.models

data class CheckSsnRequest(
    val cnp: String
)
