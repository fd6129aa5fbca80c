/*
 * Lists the possible outcomes of accepting the terms, each carrying a message, so callers can
 * branch over every case with an exhaustive when.
 */
package com.evdavel.dalratia.common.models

sealed class AcceptTermsResponse {
    data class Success(val message: String) : AcceptTermsResponse()
    data class IdtertNotFound(val message: String) : AcceptTermsResponse()
    data class InvalidOrExpiredToken(val message: String) : AcceptTermsResponse()
    data class IntegrityValidationFailed(val message: String) : AcceptTermsResponse()
    data class IncompleteData(val message: String) : AcceptTermsResponse()
    data class ServiceUnavailable(val message: String) : AcceptTermsResponse()
}
