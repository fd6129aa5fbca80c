/*
 * Wraps the single Boolean outcome of an SSN check, read into isValid.
 */
package com.evdavel.dalratia.common.models

data class CheckSsnResponseEntity(
    val isValid: Boolean
)
