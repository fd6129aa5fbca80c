/*
 * Represents the outcome of an authentication attempt as a closed set of subclasses, each carrying
 * a message. Because the class is sealed, a when over an AuthResult can cover every outcome
 * without an else branch.
 */
package app.model

import com.evdavel.dalratia.domain.models.AdditionalTokens
import com.evdavel.dalratia.domain.models.UserDetails

sealed class AuthResult(val message: String) {
    // Successful auth flow
    class Success(message: String) : AuthResult(message)
    /**
     * Besides its message, this is the only outcome that carries data: a token, AdditionalTokens
     * and UserDetails.
     */
    class TaxDebtRequest(
        message: String,
        val token: String,
        val additionalTokens: AdditionalTokens,
        val userDetails: UserDetails,
    ) : AuthResult(message)

    // Failed auth flows
    class Failure(message: String) : AuthResult(message)
    /**
     * These outcomes carry only a message, so the type alone tells them apart.
     */
    class Blocked(message: String) : AuthResult(message)
    class Expired(message: String) : AuthResult(message)
    class Invalid(message: String) : AuthResult(message)
    class Locked(message: String) : AuthResult(message)
    class Pending(message: String) : AuthResult(message)
    class Unauthorized(message: String) : AuthResult(message)
    class Timeout(message: String) : AuthResult(message)
    class Unknown(message: String) : AuthResult(message)
    class Unavailable(message: String) : AuthResult(message)
    class Incomplete(message: String) : AuthResult(message)
    class Unverified(message: String) : AuthResult(message)
    class Disabled(message: String) : AuthResult(message)
    class Suspended(message: String) : AuthResult(message)
}
